/*
 * Bundles one of three click actions into a function object whose untyped fields are cast
 * differently depending on type. Type 0 starts a background delete, shows a toast and navigates up
 * twice. Type 1 chooses which boolean flag to raise. Any other type, including the one the
 * secondary constructor builds, deactivates a product order and reloads data once that job ends.
 */
package app.details

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.DeactivateProductOrder
import app.viewmodel.DeleteDataLambda
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.welralix.oms.R
import kotlinx.coroutines.launch

class DetailsActions(
    val viewModel: Any,
    val argument: Any,
    val context: Any,
    val target: Any,
    val dismissHolder: Any,
    val type: Int
) : () -> Unit {

    /**
     * Builds the deactivation action with type fixed at 2, which lands in the else branch.
     * Argument and context swap positions in the primary constructor call.
     */
    constructor(
        viewModel: OrderViewModel,
        context: Context,
        argument: MutableState<String>,
        target: State<String>,
        dismissHolder: MutableState<Boolean>
    ) : this(viewModel, argument, context, target, dismissHolder, 2)

    override fun invoke() {
        when (this.type) {
            0 -> {
                val viewModel = this.viewModel as OrderViewModel
                val id = this.argument as String
                // The delete job runs on the IO dispatcher and is not awaited, so the toast and
                // navigation below happen before it finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteDataLambda(viewModel, id, null) as suspend CoroutineScope.() -> Unit)
                val context = this.context as Context
                android.widget.Toast.makeText(context, R.string.detailsOfferDeleted, android.widget.Toast.LENGTH_SHORT).show()
                val navController = this.target as NavController
                navController.navigateUp()
                // Two navigateUp calls pop two back-stack destinations in a row.
                navController.navigateUp()
                (dismissHolder as DetailsFormState).showDeleteDialog.value = false
            }
            1 -> {
                if (!(this.viewModel as State<Boolean>).value) {
                    (this.argument as MutableState<Boolean>).value = true
                } else {
                    // A counter of 5 or more raises target; a counter of 4, for example, raises
                    // dismissHolder instead.
                    if ((this.context as MutableState<Int>).value >= 5) {
                        (target as MutableState<Boolean>).value = true
                    } else {
                        (dismissHolder as MutableState<Boolean>).value = true
                    }
                }
            }
            else -> {
                val id = (this.argument as MutableState<String>).value
                val stateValue = (this.target as State<String>).value
                val viewModel = this.viewModel as OrderViewModel
                val deactivation = viewModel.viewModelScope.launch(Dispatchers.IO, block = DeactivateProductOrder(viewModel, id, null) as suspend CoroutineScope.() -> Unit)
                // This is set right away, before the IO job finishes, so the inactive state shows
                // at once.
                viewModel.productActive.value = false
                viewModel.viewModelScope.launch {
                    // Joining the deactivation job keeps the fetch and reload below from running
                    // before it completes; stateValue was already read when the action fired.
                    deactivation.join()
                    ViewUtilsCompat.fetchDataAsync(viewModel, stateValue)
                    val primary = viewModel.orderTax.value ?: ""
                    val secondary = viewModel.orderDiscount.value ?: ""
                    viewModel.loadProductsForOrder(stateValue, primary, secondary, "productString", true)
                }
                val context = this.context as Context
                android.widget.Toast.makeText(context, R.string.detailsOfferDeleted, android.widget.Toast.LENGTH_SHORT).show()
                (dismissHolder as MutableState<Boolean>).value = false
            }
        }
    }
}
