/*
 * Click handler that saves a store entry. In edit mode it launches SaveStepsContinuation with the
 * existing store id; otherwise it launches StepsWriteJob with a new ordinal. Both jobs run in the
 * view model's scope on the IO dispatcher. It then shows a toast and navigates up without waiting
 * for either job.
 */
package app.message.step

import com.welralix.oms.R

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import app.viewmodel.SaveStepsContinuation
import app.viewmodel.StepsWriteJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveStoreAction(
    val isEdit: Boolean,
    val viewModel: OrderViewModel,
    val context: Context,
    val navController: NavController,
    val storeIdState: State<String>,
    val nameState: MutableState<TextFieldValue>,
    val messageState: MutableState<TextFieldValue>,
    val checkedState: MutableState<Boolean>,
    val storeState: State<StoreData>,
    val storesListState: State<List<Any>>
) : () -> Unit {
    override fun invoke() {
        // All values are read on the calling thread before launch, so each job gets a fixed
        // snapshot instead of reading Compose state from the IO dispatcher.
        if (isEdit) {
            val id = storeIdState.value
            val nameText = nameState.value.text
            val messageText = messageState.value.text
            val shared = checkedState.value
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = SaveStepsContinuation(viewModel, id, nameText, messageText, shared)

            )
        } else {
            val storeId = storeState.value.id
            // The new entry gets the next position after the current list, so a list of 3 items
            // gives ordinal 4.
            val ordinal = storesListState.value.size + 1
            val nameText = nameState.value.text
            val messageText = messageState.value.text
            val shared = checkedState.value
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = StepsWriteJob(storeId, ordinal, nameText, messageText, shared, viewModel)
            )
        }

        // These lines run as soon as launch returns, so the toast and the navigation come before
        // the write finishes, and they happen even if the write fails.
        Toast.makeText(context, R.string.store_saved, Toast.LENGTH_SHORT).show()
        navController.navigateUp()
    }
}
