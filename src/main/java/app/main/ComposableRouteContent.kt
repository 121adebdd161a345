/*
 * Adapts five screen composables to the (Composer, Int) recomposition callback shape. Their
 * arguments are kept in untyped fields and cast back inside invoke. The typed secondary
 * constructors store their arguments in the fields that the matching kind branch reads. Kinds 1
 * and 2 have no typed constructor, so they must be built through the primary one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.main

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.details.DetailsScreen
import app.employee.EmployeeData
import app.signup.LoginOrSignUpScreen
import app.settings.SettingsScreen as DailySheetsScreen
import app.ui.MainBackHandler as DrawerScaffold
import app.ui.storesettings.StoreSettingsEmployeeItem as EmployeeItem
import app.viewmodel.OrderViewModel

/**
 * Recomposition callback shared by several screens; [kind] selects the composable
 * that is called with [first], [second], [flag] and [third].
 */
class ComposableRouteContent(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val third: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /** kind 0 — [DrawerScaffold]. */
    constructor(
        mainAction: MainActivityAction,
        drawerLaunchAction: DrawerLaunchAction,
        drawerState: DrawerState,
        flag: Boolean,
        changedFlags: Int,
    ) : this(mainAction, drawerLaunchAction, flag, drawerState, changedFlags, 0)

    /** kind 3 — `DailySheetsScreen`. */
    constructor(
        navController: NavController,
        orderViewModel: OrderViewModel,
        flag: Boolean,
        mainAction: MainActivityAction,
        changedFlags: Int,
    ) : this(mainAction, navController, flag, orderViewModel, changedFlags, 3)

    /** kind 4 — [EmployeeItem]. */
    constructor(
        flag: Boolean,
        employee: EmployeeData,
        modifier: Modifier,
        selectAction: () -> Unit,
        changedFlags: Int,
    ) : this(selectAction, employee, flag, modifier, changedFlags, 4)

    /**
     * The incoming changed value is ignored. The stored flags, with bit 0 set, go through
     * updateChangedFlags and are handed to UiHelpers.invokeComposable along with the chosen
     * composable.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        // Casts run during composition, so a field that does not match its kind fails when the
        // screen recomposes, not when the object is built.
        UiHelpers.invokeComposable(composer, updatedFlags) { when (kind) {
            // The fields map in order: first, second, third, then flag last.
            0 -> DrawerScaffold(
                first as MainActivityAction,
                second as DrawerLaunchAction,
                third as DrawerState,
                flag,
            )
            // first must be the view model, second a Context and third a NavController.
            1 -> LoginOrSignUpScreen(
                first as OrderViewModel,
                second as Context,
                flag,
                third as NavController,
            )
            // third must be a CoroutineScope for this screen.
            2 -> DetailsScreen(
                first as NavController,
                second as OrderViewModel,
                flag,
                third as kotlinx.coroutines.CoroutineScope,
            )
            // The call order differs from the field order: second, third, flag, first. This
            // matches the constructor, which stores mainAction in first.
            3 -> DailySheetsScreen(
                second as NavController,
                third as OrderViewModel,
                flag,
                first as MainActivityAction,
            )
            else -> EmployeeItem(
                flag,
                second as EmployeeData,
                third as Modifier,
                first as () -> Unit,
            )
        } }
    }
}
