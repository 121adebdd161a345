/*
 * Supplies the activity's root composable: it obtains the OrderViewModel and collects its flows as
 * Compose state. It wraps the screen in MainActivityContent, whose internet dialog flag is derived
 * from the view model's result state. It then hands the update and sync animation states on to
 * MainContentLambda, which renders the rest of the UI.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.AppPreferences
import app.billing.ErrorState
import app.theme.MainActivityContent
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity

class ActivityContentLambda(
    val activity: MainActivity,
    val appPreferences: AppPreferences,
) {
    @Composable
    operator fun invoke() {
        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
        // recompositions reuse the same OrderViewModel rather than creating a new one.
        val orderViewModel: OrderViewModel = viewModel()
        val showSyncAnimation2 = orderViewModel.syncAnimationCount.collectAsState()
        val showUpdateAnimationState = orderViewModel.showUpdateAnimation.collectAsState()
        val errorState = orderViewModel.resultState.collectAsState()
        orderViewModel.loadingState.collectAsState()
        // True only when the current result value is an ErrorState instance; any other value,
        // including null, hides the dialog.
        val showInternetDialog = errorState.value is ErrorState
        val currentLocale = activity.localeViewModel.localeState.value
        val showOrderEditPopUpAtDrawer2 = orderViewModel.showOrderEditPopUpAtDrawer.collectAsState()
        val isAnyItemsFetchError = orderViewModel.anyItemsFetchError.collectAsState()
        val isBalanceDataFetchedFromServer = orderViewModel.balanceDataFetchedFromServer.collectAsState()
        val isOrderEditBottomSheetClearComplete = orderViewModel.orderEditBottomSheetClearComplete.collectAsState()
        MainActivityContent(
            showInternetDialog,
            false
        ) {
            // A new MainContentLambda is built on each recomposition of this block and invoked at
            // once, so it holds no state of its own beyond what remember keeps inside its invoke.
            MainContentLambda(activity, appPreferences, orderViewModel, showUpdateAnimationState, showSyncAnimation2)()
        }
    }
}
