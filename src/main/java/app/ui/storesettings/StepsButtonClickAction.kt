/*
 * Chooses what the steps button does from the step count and the loading flag. When loading is
 * false and there are 3 to 19 steps, it raises the confirm-dialog flag. At 20 or more steps it
 * raises the limit-dialog flag, whatever loading is. In every other case it opens the message
 * route with a placeholder step id.
 */
package app.ui.storesettings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.steps.StepsData
import app.viewmodel.OrderViewModel

class StepsButtonClickAction(private val steps: SnapshotStateList<StepsData>, private val viewModel: OrderViewModel, private val navController: NavController, private val loading: State<Boolean>, private val showConfirmDialog: MutableState<Boolean>, private val showLimitDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        // With loading true, 3 to 19 steps fall through to the last branch; e.g. 5 steps then open
        // the message route directly.
        if (!loading.value && steps.size >= 3 && steps.size < 20) {
            showConfirmDialog.value = true
        } else if (steps.size >= 20) {
            showLimitDialog.value = true
        } else {
            // This is the text "null", not a null reference.
            viewModel.stepIdLive.value =
                "null"
            navController.navigate("MessageScreen")
        }
    }
}
