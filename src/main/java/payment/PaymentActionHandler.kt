/*
 * Confirm action for a delete dialog, used as a no-argument function, with branch choosing between
 * two kinds of record. Branch 0 reads both states as string ids, launches the deactivation on the
 * IO dispatcher and refreshes data for the second id. Any other branch reads the selected state as
 * a store, launches its deletion and switches to another store when one remains. Both paths then
 * show a deletion toast, navigate up and close the dialog by clearing dialogState.
 */
package payment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
        when (branch) {
            0 -> {
                // These casts throw ClassCastException if the states hold types other than the
                // ones this branch expects.
                val id = selectedState.value as String
                val id2 = itemsState.value as String
                viewModel.viewModelScope.launch(Dispatchers.IO, block = DeactivatePayment(viewModel, id, null) as suspend CoroutineScope.() -> Unit)
                viewModel.processingLive.value = false
                ViewUtilsCompat.fetchDataAsync(viewModel, id2)
                Toast.makeText(context, context.getString(R.string.store_deleted), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                dialogState.value = false
            }

            else -> {
                val id = (selectedState.value as StoreData).id
                // Deletion runs in the background, so the lookup below sees the in-memory list as
                // it stands, not the result of the deletion.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteStoreLambda(viewModel, id, null) as suspend CoroutineScope.() -> Unit)
                @Suppress("UNCHECKED_CAST")
                val list = itemsState.value as List<StoreData>
                // First remaining store other than the deleted one
                val nextStore = list.firstOrNull { it.id != (selectedState.value as StoreData).id }

                // If no other store is in the list, no switch job is launched.
                nextStore?.let { store ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) { StoreTransactionJob(viewModel, store.id).run() }
                }
                Toast.makeText(context, context.getString(R.string.store_deleted), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                dialogState.value = false
            }
        }
    }
}
