/*
 * Navigates up one destination on the given NavController when invoked; every kind, including
 * values outside 0 to 7, ends in the same navigateUp call.
 */
package customer.ui

import androidx.navigation.NavController

internal class NavigateUpAction(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The Boolean that navigateUp returns is discarded.
        when (kind) {
            0 -> navController.navigateUp()
            1 -> navController.navigateUp()
            2 -> navController.navigateUp()
            3 -> navController.navigateUp()
            4 -> navController.navigateUp()
            5 -> navController.navigateUp()
            6 -> navController.navigateUp()
            7 -> navController.navigateUp()
            else -> navController.navigateUp()
        }
    }
}
