/*
 * Supplies two ready-made navigation option lambdas. Mode 0 makes a popUpTo builder inclusive, and
 * any other mode pops back to and including CustomerScreen.
 */
package customer.ui

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class PopUpToNavActions private constructor(private val mode: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            // The argument is cast by mode, so passing the wrong builder type throws
            // ClassCastException.
            0 -> (p1 as PopUpToBuilder).inclusive = true
            else -> (p1 as NavOptionsBuilder).popUpTo("CustomerScreen") { inclusive = true }

        }
    }

    companion object {
        val popUpToInclusive = PopUpToNavActions(0)
        val navigateOptions = PopUpToNavActions(1)
    }
}
