/*
 * Registers sixteen named routes on a navigation graph. Each route builds a screen lambda from the
 * shared navigation controller, view model and tablet flag, plus the drawer state, coroutine scope
 * or activity for some routes. An integer argument picks which variant of MainScreenLambda,
 * ActionScreenLambda or NavGraphScreenLambda a route shows. Each route invokes its lambda at once
 * with the destination's scope, back stack entry and the current composer.
 */
package app.home

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.main.ActionScreenLambda
import app.main.DrawerScreenLambda
import app.main.MainActivityAction
import app.main.MainScreenLambda
import app.main.NavGraphScreenLambda
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the navigation graph of the main screen.
 */
class HomeNavLambda : Function1<NavGraphBuilder, Unit> {
    /**
     * Set once in the constructor and captured by every route closure built in invoke.
     */
    private val  viewModel: OrderViewModel
    private val drawerState: DrawerState
    private val navController: NavHostController
    private val activity: MainActivity
    private val scope: CoroutineScope

    constructor(drawerState: DrawerState, navController: NavHostController, activity: MainActivity,scope: CoroutineScope,     viewModel: OrderViewModel) {
        this.drawerState = drawerState
        this.navController = navController
        this.activity = activity
        this.scope = scope
        this.viewModel = viewModel
    }

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Read once when the graph is built, so every route sees the value from that moment rather
        // than re-reading it on each navigation.
        val isTablet = activity.enabled
        // Made once per graph build and used only by the settings route.
        val activityAction = MainActivityAction(activity, 2)
        navGraphBuilder.composable("HomeScreen") {
            // A fresh screen lambda is built each time the destination composes. Variants 0, 1 and
            // 2 of this constructor serve the home, expanded orders and customer routes.
            MainScreenLambda(navController, viewModel, isTablet, scope, drawerState, 0).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("OrdersExpandedScreen") {
            MainScreenLambda(navController, viewModel, isTablet, scope, drawerState, 1).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("CustomerScreen") {
            MainScreenLambda(navController, viewModel, isTablet, scope, drawerState, 2).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("ProductScreen") {
            DrawerScreenLambda(activity, navController, viewModel, isTablet, scope, drawerState).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("DetailsScreen") {
            // Variant 0 gets the coroutine scope, while the settings variant 1 gets the activity
            // action in its place.
            ActionScreenLambda(navController, viewModel, isTablet, scope, 0).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("PreviewScreen") {
            // Uses another MainScreenLambda constructor that takes the activity and no drawer
            // state or variant number.
            MainScreenLambda(activity, navController, viewModel, isTablet, scope).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("SettingsScreen") {
            ActionScreenLambda(navController, viewModel, isTablet, activityAction, 1).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("MessageScreen") {
            // Each NavGraphScreenLambda route passes a distinct number from 0 to 8, and the
            // numbers do not follow the order in which the routes are listed here.
            NavGraphScreenLambda(navController, viewModel, isTablet, 7).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("EmployeeScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 8).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("ProductDetailsScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 0).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("CustomerDetailsScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 1).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("AccountScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 2).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("StoreSettingsScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 3).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("PaymentScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 4).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("TermsScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 5).invoke(this, it, currentComposer, 0)
        }
        navGraphBuilder.composable("QaScreen") {
            NavGraphScreenLambda(navController, viewModel, isTablet, 6).invoke(this, it, currentComposer, 0)
        }
    }
}
