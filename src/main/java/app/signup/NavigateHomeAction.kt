/*
 * Click handler that navigates to the HomeScreen route with a cleared back stack, using
 * NavigateHomeOptions, and then passes the view model to AppHelpers.closeOrEmpty.
 */
package app.signup

import androidx.navigation.NavController
import app.util.AppHelpers
import app.viewmodel.OrderViewModel

class NavigateHomeAction(
    private val navController: NavController,
    private val viewModel: OrderViewModel,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Variant 0 maps to option variant 1, and any other value maps to option variant 2.
        when (variant) {
            0 -> {
                navController.navigate("HomeScreen", NavigateHomeOptions(navController, 1))
                AppHelpers.closeOrEmpty(viewModel)
            }

            else -> {
                navController.navigate("HomeScreen", NavigateHomeOptions(navController, 2))
                AppHelpers.closeOrEmpty(viewModel)
            }
        }
    }
}
