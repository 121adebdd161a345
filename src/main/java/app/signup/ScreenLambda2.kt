/*
 * Picks and draws one screen composable from a fixed branch number, handing each screen the same
 * NavController, OrderViewModel and enabled flag. Instances act as (Composer, Int) lambdas, so the
 * runtime can call them again to redraw the chosen screen with the stored arguments.
 */
package app.signup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.customerdetails.ui.CustomerDetailsScreen
import app.ui.screens.EmployeeScreenContent
import app.message.step.MessageScreen
import payment.PaymentScreen
import app.productdetails.productDetailsScreen
import app.screens.qa.qaScreen
import app.ui.storesettings.StoreSettingsEmployeeScreen
import app.ui.storesettings.StoreSettingsInvoiceScreen
import app.ui.storesettings.StoreSettingsScreen
import app.ui.storesettings.StoreSettingsStepsScreen
import terms.TermsScreen
import app.viewmodel.OrderViewModel

class ScreenLambda2(
    private val navController: NavController,
    private val viewModel: OrderViewModel,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val branch: Int,
) : (Composer, Int) -> Unit {

    /**
     * Takes the view model before the nav controller and forwards both to the primary constructor
     * in its order.
     */
    constructor(
        viewModel: OrderViewModel,
        navController: NavController,
        enabled: Boolean,
        changedFlags: Int,
        branch: Int,
    ) : this(navController, viewModel, enabled, changedFlags, branch)

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags and passes them through the Compose runtime's
        // updateChangedFlags before any screen receives them.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        when (branch) {
            0 -> AccountScreen(updatedFlags, composer, navController, viewModel, enabled)
            1 -> CustomerDetailsScreen(updatedFlags, composer, navController, viewModel, enabled)
            2 -> EmployeeScreenContent(updatedFlags, composer, navController, viewModel, enabled)
            3 -> MessageScreen(updatedFlags, composer, navController, viewModel, enabled)
            4 -> PaymentScreen(updatedFlags, composer, navController, viewModel, enabled)
            5 -> productDetailsScreen(updatedFlags, composer, navController, viewModel, enabled)
            6 -> qaScreen(updatedFlags, composer, navController, viewModel, enabled)
            // Several branch numbers share one screen: 7, 8 and 9 all draw the employee store
            // settings screen, and 12 to 14 draw the steps screen. Any value not listed, such as
            // 15 or -1, falls through to TermsScreen.
            7, 8, 9 -> StoreSettingsEmployeeScreen(updatedFlags, composer, navController, viewModel, enabled)
            10 -> StoreSettingsInvoiceScreen(updatedFlags, composer, navController, viewModel, enabled)
            11 -> StoreSettingsScreen(updatedFlags, composer, navController, viewModel, enabled)
            12, 13, 14 -> StoreSettingsStepsScreen.Content(updatedFlags, composer, navController, viewModel, enabled)
            else -> TermsScreen(updatedFlags, composer, navController, viewModel, enabled)
        }
    }
}
