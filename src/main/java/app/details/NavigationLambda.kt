/*
 * Supplies navigation option builders as reusable function objects: id 1 pops back to
 * DetailsScreen, and id 0 marks that pop inclusive, so DetailsScreen itself is removed too.
 */
package app.details

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Lambda for navigation actions.
 */
class NavigationLambda(private val id: Int) : Function1<Any, Unit> {
    override fun invoke(builder: Any) {
        when (id) {
            0 -> {
                (builder as PopUpToBuilder).inclusive = true
            }
            else -> {
                (builder as NavOptionsBuilder).popUpTo("DetailsScreen", popUpToInclusive)
            }
        }
    }

    companion object {
        val popUpToInclusive = NavigationLambda(0)
        val popUpToDetailsScreen = NavigationLambda(1)
    }
}
