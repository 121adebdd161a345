/*
 * Maps a route number to the screen it draws, for the destinations of the main navigation graph.
 * Each class is a four-argument function that the navigation host calls with the animation scope,
 * the back stack entry, the composer and the change flags. None of them reads the scope or the
 * entry, so every argument a screen gets was fixed when the class was built. The body always goes
 * through UiHelpers.invokeComposable with the composer and flags, and a number outside a class's
 * branches draws nothing.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.HomeScreen
import app.orders.ui.OrdersExpandedScreen
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope

/*
 * Destination content of the main navigation graph (app/home/HomeNavLambda). Each class draws the
 * screen of its route, chosen by its number; a screen joins its branch as its area comes into the
 * build.
 */

/** Routes 0 HomeScreen, 1 OrdersExpandedScreen, 2 CustomerScreen; the activity form: PreviewScreen. */
class MainScreenLambda(
    private val activity: MainActivity?,
    private val navController: NavHostController,
    private val viewModel: OrderViewModel,
    private val isTablet: Boolean,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState?,
    private val screen: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * For routes 0 to 2: activity stays null here, so this form must not be built with screen -1,
     * whose branch asserts activity is non-null.
     */
    constructor(
        navController: NavHostController,
        viewModel: OrderViewModel,
        isTablet: Boolean,
        scope: CoroutineScope,
        drawerState: DrawerState,
        screen: Int,
    ) : this(null, navController, viewModel, isTablet, scope, drawerState, screen)

    /** PreviewScreen. */
    constructor(
        activity: MainActivity,
        navController: NavHostController,
        viewModel: OrderViewModel,
        isTablet: Boolean,
        scope: CoroutineScope,
    ) : this(activity, navController, viewModel, isTablet, scope, null, -1)

    /**
     * Branches 0 to 2 need a drawer state and -1 an activity, and each !! throws
     * NullPointerException when the constructor used left that field null, so number and
     * constructor must match. For example, the drawer-state form with screen 1 draws
     * OrdersExpandedScreen.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        UiHelpers.invokeComposable(composer, changed) {
            when (screen) {
                // These three screens share one argument list; only the screen number tells them
                // apart.
                0 -> HomeScreen(navController, viewModel, isTablet, scope, drawerState!!)
                1 -> OrdersExpandedScreen(navController, viewModel, isTablet, scope, drawerState!!)
                2 -> customer.ui.CustomerScreen(navController, viewModel, isTablet, scope, drawerState!!)
                -1 -> app.preview.PreviewScreen(activity!!, navController, viewModel, isTablet, scope)
                else -> {}
            }
        }
    }
}

/** ProductScreen. */
class DrawerScreenLambda(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val viewModel: OrderViewModel,
    private val isTablet: Boolean,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * One screen only, so no number is taken; ProductScreen is the one screen in this file that
     * gets both the activity and the drawer state.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        UiHelpers.invokeComposable(composer, changed) {
            app.productlist.ProductScreen(activity, navController, viewModel, isTablet, scope, drawerState)
        }
    }
}

/** Routes 0 DetailsScreen (with the coroutine scope), 1 SettingsScreen (with the activity action). */
class ActionScreenLambda(
    private val navController: NavHostController,
    private val viewModel: OrderViewModel,
    private val isTablet: Boolean,
    private val extra: Any?,
    private val screen: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * extra's type depends on the route: screen 0 needs a non-null CoroutineScope and any other
     * value fails the cast, while screen 1 casts to the nullable MainActivityAction, so null
     * passes there.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        UiHelpers.invokeComposable(composer, changed) {
            when (screen) {
                0 -> app.details.DetailsScreen(navController, viewModel, isTablet, extra as CoroutineScope)
                1 -> app.settings.SettingsScreen(navController, viewModel, isTablet, extra as MainActivityAction?)
                else -> {}
            }
        }
    }
}

/**
 * Routes 0 ProductDetailsScreen, 1 CustomerDetailsScreen, 2 AccountScreen, 3 StoreSettingsScreen,
 * 4 PaymentScreen, 5 TermsScreen, 6 QaScreen, 7 MessageScreen, 8 EmployeeScreen.
 */
class NavGraphScreenLambda(
    private val navController: NavHostController,
    private val viewModel: OrderViewModel,
    private val isTablet: Boolean,
    private val screen: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * All branches pass the same navController, viewModel and isTablet except 7; a number below 0
     * or above 8 draws nothing.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        UiHelpers.invokeComposable(composer, changed) {
            when (screen) {
                0 -> app.productdetails.ProductDetailsScreen(navController, viewModel, isTablet)
                1 -> app.customerdetails.ui.CustomerDetailsScreen(navController, viewModel, isTablet)
                2 -> app.signup.AccountScreen(navController, viewModel, isTablet)
                3 -> app.ui.storesettings.StoreSettingsScreen(navController, viewModel, isTablet)
                4 -> payment.PaymentScreen(navController, viewModel, isTablet)
                5 -> terms.TermsScreen(navController, viewModel, isTablet)
                6 -> app.screens.qa.QaScreen(navController, viewModel, isTablet)
                // The step message screen's third argument is the template's language.
                7 -> app.message.step.MessageScreen(navController, viewModel, viewModel.isPersian.value)
                8 -> app.ui.screens.EmployeeScreen(navController, viewModel, isTablet)
                else -> {}
            }
        }
    }
}
