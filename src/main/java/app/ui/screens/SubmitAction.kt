/*
 * Runs a dialog's confirm action. Index 0 deactivates the employee whose id queryState holds, and
 * any other index deletes the step with that id. Both branches launch the work on the IO
 * dispatcher in the view model's scope, then show a saved toast, navigate up and hide the dialog.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.welralix.oms.R
import app.viewmodel.DeactivateEmployee
import app.viewmodel.DeleteStepsLambda
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitAction(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val navController: NavController,
    private val queryState: State<String>,
    private val dialogVisible: MutableState<Boolean>,
    private val index: Int
) {
    operator fun invoke() {
        when (index) {
            0 -> {
                val customerId = customerId(queryState)
                // launch returns at once, so the toast, navigation and dialog close below run
                // before the work ends and whatever its result. The job lives in viewModelScope,
                // so leaving the screen does not cancel it while the view model lives.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DeactivateEmployee(viewModel, customerId, null) as suspend CoroutineScope.() -> Unit
                )
                android.widget.Toast.makeText(context, R.string.changes_saved, android.widget.Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                dialogVisible.value = false
            }
            else -> {
                val stepId = queryState.value
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DeleteStepsLambda(viewModel, stepId, null) as suspend CoroutineScope.() -> Unit
                )
                android.widget.Toast.makeText(context, R.string.changes_saved, android.widget.Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                dialogVisible.value = false
            }
        }
    }
}

/** The employee id the state holds. */
private fun customerId(state: State<String>): String = state.value
