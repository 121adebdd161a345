/*
 * One class serves as two navigation-option lambdas, chosen by predicate: 1 pops up to the
 * CustomerScreen route using option 0, which makes that pop inclusive, so CustomerScreen is
 * removed too.
 */
package app.productlist

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

private class NavOptionsLambda(private val predicate: Int) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        when (predicate) {
            0 -> { (receiver as PopUpToBuilder).inclusive = true }
            else -> { (receiver as NavOptionsBuilder).popUpTo("CustomerScreen", popUpToInclusive) } }
    }
    companion object {
        val popUpToInclusive: PopUpToBuilder.() -> Unit = NavOptionsLambda(0)
        val navigateToCustomerScreen: NavOptionsBuilder.() -> Unit = NavOptionsLambda(1)
    }
}
