/*
 * Serves as a click handler that picks a branch by actionId. Most branches close the dialog
 * through the shared state, set a started flag on the OrderViewModel, and launch a preferences
 * task on the IO dispatcher in the view model's scope. Action 0 instead clears the session
 * directly. Action 3 advances a page number rather than closing anything. Because dialogVisible
 * holds Any?, some branches store a Boolean and action 3 stores an Int, so one state object should
 * serve only matching ids.
 */
package app.signup

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.billing.AppPreferences
import app.core.CommonUtils
import app.viewmodel.OrderViewModel
import app.viewmodel.ClearAllTask
import app.viewmodel.ClearDataTask
import app.viewmodel.ResetDataTask
import app.viewmodel.BackgroundTask
import app.viewmodel.BackgroundRefreshTask
import app.concurrent.CoroutineLauncher
import app.ui.compat.ViewUtilsCompat

class ViewModelActions(
        private val viewModel: OrderViewModel,
        private val dialogVisible: MutableState<Any?>,
        private val actionId: Int
) : () -> Unit {
    public override fun invoke() {
        // Any id outside 0 to 4 falls through to the background refresh branch.
        when (actionId) {
            0 -> {
                CommonUtils.clearSession(viewModel)
                dialogVisible.value = false
            }
            1 -> {
                dialogVisible.value = false
                // The flag is set before the launch, so it is already true when the task starts.
                viewModel.clearAllStarted = true
                // A new AppPreferences is created from the application on every click and handed
                // to the task.
                val appPreferences = AppPreferences(viewModel.getApplication())
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, kotlinx.coroutines.Dispatchers.IO, 0, ClearAllTask(appPreferences), 2)
            }
            2 -> {
                dialogVisible.value = false
                viewModel.resetDataStarted = true
                val appPreferences = AppPreferences(viewModel.getApplication())
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, kotlinx.coroutines.Dispatchers.IO, 0, ResetDataTask(appPreferences), 2)
            }
            3 -> {
                // Here the state holds a page index. For example, 2 becomes 3. If the state holds
                // a Boolean instead, the Int cast throws.
                val current = ViewUtilsCompat.getCurrentPage(dialogVisible) as Int
                dialogVisible.value = current + 1
                val appPreferences = AppPreferences(viewModel.getApplication())
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, kotlinx.coroutines.Dispatchers.IO, 0, ClearDataTask(appPreferences), 2)
            }
            4 -> {
                dialogVisible.value = false
                viewModel.backgroundTaskStarted = true
                val appPreferences = AppPreferences(viewModel.getApplication())
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, kotlinx.coroutines.Dispatchers.IO, 0, BackgroundTask(appPreferences), 2)
            }
            else -> {
                dialogVisible.value = false
                viewModel.backgroundRefreshStarted = true
                val appPreferences = AppPreferences(viewModel.getApplication())
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, kotlinx.coroutines.Dispatchers.IO, 0, BackgroundRefreshTask(appPreferences), 2)
            }
        }
    }
}
