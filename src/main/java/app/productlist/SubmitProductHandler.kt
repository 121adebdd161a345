/*
 * Turns a price and count into a save. Each call builds a SaveProductAction from those two values
 * and the shared states, then starts it in the supplied scope.
 */
package app.productlist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

class SubmitProductHandler(
    private val coroutineScope: CoroutineScope,
    private val store: StoreData,
    private val viewModel: OrderViewModel,
    private val loadingState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val doneState: MutableState<Boolean>
) : (String, String) -> Unit {
    override fun invoke(fprice: String, fcount: String) {
        val action = SaveProductAction(
            store = store,
            viewModel = viewModel,
            price = fprice,
            count = fcount,
            loadingState = loadingState,
            nameState = nameState,
            unitState = unitState,
            doneState = doneState
        )
        // launch returns at once. The action becomes the coroutine body and receives the new
        // coroutine's scope as its argument.
        coroutineScope.launch(block = action)
    }
}
