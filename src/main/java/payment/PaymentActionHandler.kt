package payment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.concurrent.AppDispatchers
import app.concurrent.CoroutineLauncher
import app.model.settings.StoreData
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.DeactivatePayment
import app.viewmodel.DeleteStoreLambda
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreTransactionJob

class PaymentActionHandler(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val navController: NavController,
    private val selectedState: State<*>,
    private val itemsState: State<*>,
    private val dialogState: MutableState<Boolean>,
    private val branch: Int
) : Function0<Unit> {
    override fun invoke() {
        // The branch fixes both state types. Branch 0 expects a String in each state, and any
        // other branch expects StoreData and List<StoreData>. A mismatch throws
        // ClassCastException.
        when (branch) {
            0 -> {
                val id = selectedState.value as String
                val id2 = itemsState.value as String
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, AppDispatchers.mainDispatcher, 0, DeactivatePayment(viewModel, id, null), 2)
                viewModel.processingLive.value = false
                // The refresh uses the id from itemsState, not the deactivated id.
                ViewUtilsCompat.fetchDataAsync(viewModel, id2)
                Toast.makeText(context, context.getString(R.string.store_deleted), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                dialogState.value = false
            }

            else -> {
                // The filter below reads selectedState again, so it compares against the value at
                // that moment.
                val id = (selectedState.value as StoreData).id
                CoroutineLauncher.launchInScope(viewModel.viewModelScope, AppDispatchers.mainDispatcher, 0, DeleteStoreLambda(viewModel, id, null), 2)
                @Suppress("UNCHECKED_CAST")
                val list = itemsState.value as List<StoreData>
                // First remaining store other than the deleted one
                val nextStore = list.firstOrNull { it.id != (selectedState.value as StoreData).id }

                // If no other store remains, nothing is selected next. The toast, navigation and
                // dialog reset still happen.
                nextStore?.let { store ->
                    CoroutineLauncher.launchInScope(
                        viewModel.viewModelScope,
                        AppDispatchers.mainDispatcher, 0,
                        StoreTransactionJob(viewModel, store.id, null),
                        2
                    )
                }
                Toast.makeText(context, context.getString(R.string.store_deleted), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                // The dialog flag is cleared last, after navigating up, in both branches.
                dialogState.value = false
            }
        }
    }
}
