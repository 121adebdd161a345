/*
 * Supplies the navigation options for reaching HomeScreen. Every variant pops up to the root graph
 * id inclusively, so the whole back stack is removed before the destination is pushed.
 */
package app.signup

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateHomeOptions(
    private val navController: NavController,
    private val variant: Int
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (variant) {
            0 -> { // inside SubscriptionCheckEffect

                builder.popUpTo(navController.graph.id, PopUpToInclusive.ZERO_VARIANT)
                // launchSingleTop stops a second HomeScreen from being stacked when one is already
                // on top, and restoreState set to false starts it fresh instead of from saved
                // state.
                builder.launchSingleTop = true
                builder.restoreState = false
            }

            1 -> { // inside NavigateHomeAction, variant 0

                builder.popUpTo(navController.graph.id, PopUpToInclusive.ONE_VARIANT)
                builder.launchSingleTop = true
                builder.restoreState = false
            }

            else -> { // inside NavigateHomeAction, other variants

                builder.popUpTo(navController.graph.id, PopUpToInclusive.TWO_VARIANT)
                builder.launchSingleTop = true
                builder.restoreState = false
            }
        }
    }
}
