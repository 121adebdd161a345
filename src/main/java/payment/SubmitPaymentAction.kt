/*
 * Submits the payment form when it is called as a click handler. It reads the form states once at
 * call time and starts a save on the IO dispatcher in the view model's scope. A second coroutine
 * waits for that save to finish. It then clears the pending flag, refreshes data for the route,
 * shows a toast, navigates up, and closes the dialog and loading state. Customer payments are
 * saved with the key and the user's e-mail, and other payments with store ids and the route.
 */
package payment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.core.fetchPaymentsData
import app.model.settings.StoreData
import app.ui.compat.ViewUtilsCompat.Companion.fetchDataAsync
import app.viewmodel.OrderViewModel
import app.viewmodel.SavePaymentData
import app.viewmodel.SavePaymentJob
import com.parse.ParseUser
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubmitPaymentAction(
    private val isCustomerPayment: Boolean,
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val navController: androidx.navigation.NavController,
    private val keyState: State<String>,
    private val routeState: State<String>,
    private val nameState: MutableState<TextFieldValue>,
    private val amountState: MutableState<TextFieldValue>,
    private val detailsState: MutableState<TextFieldValue>,
    private val methodState: MutableState<String>,
    private val storeState: State<StoreData>,
    private val selectedStoreIdState: MutableState<String?>,
    private val adminState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Assigned once in each branch, so the follow-up coroutine can join whichever save was
        // started.
        val saveJob: Job
        if (isCustomerPayment) {
            // The signed-in user's e-mail, or an empty string when nobody is signed in
            val currentUser = ParseUser.getCurrentUser()
            var email = ""
            if (currentUser != null) {
                email = currentUser.email ?: ""
            }
            val job = SavePaymentJob(
                viewModel, keyState.value, nameState.value.text,
                amountState.value.text, detailsState.value.text,
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = email }, methodState.value
            )
            // launch returns the Job at once, while the save itself runs on an IO thread.
            saveJob = viewModel.viewModelScope.launch(Dispatchers.IO) { job.save() }
        } else {
            // selectedStoreIdState.value!! throws NullPointerException before anything is launched
            // when no store is selected. The cast needs SavePaymentData to be a suspend
            // CoroutineScope lambda.
            saveJob = viewModel.viewModelScope.launch(Dispatchers.IO, block = SavePaymentData(
                storeState.value.id, routeState.value, nameState.value.text,
                detailsState.value.text, amountState.value.text, selectedStoreIdState.value!!,
                false, false, 0L, methodState.value, viewModel, null
            ) as suspend CoroutineScope.() -> Unit)
        }
        // Launched without a dispatcher, so it uses the scope's default, where toast, navigation
        // and state writes happen.
        viewModel.viewModelScope.launch {
            // join returns once the save job has completed, however it ended.
            saveJob.join()
            viewModel.isPaymentPending.value = false
            // routeState is read again here, so it uses the route current at this time, which is
            // not always the one used for the save.
            fetchDataAsync(viewModel, routeState.value)
            Toast.makeText(context, context.getString(R.string.payment_saved), Toast.LENGTH_SHORT).show()
            fetchPaymentsData(viewModel, routeState.value)
            navController.navigateUp()
            // Clears the dialog and loading flags only after navigating up.
            showDialogState.value = false
            loadingState.value = false
        }
    }
}
