/*
 * Bundles several unrelated click handlers into one zero-argument function object and picks the
 * handler from caseId each time it is invoked. Each public constructor fixes a caseId and fills
 * the four generic slots in the order that case casts them, so constructors and casts must change
 * together. The handlers update Compose state, launch coroutines or enqueue background work.
 */
package app.signup

import android.content.Context
import android.util.Log
import android.util.Patterns
import android.widget.Toast
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.billing.AppConstants
import app.drawer.closeDrawer
import app.main.UiHelpers
import app.model.settings.StoreData
import app.order2.ProductOrderData
import app.sync.LoginCoroutine
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreTransactionJob
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * Click action shared by several screens; [caseId] selects which action runs.
 */
class AuthActionLambda private constructor(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Builds case 6, which falls to the else branch; the slots are reordered to match its casts:
     * product first, name state second, loading flag third, code state fourth.
     */
    constructor(
        productData: ProductOrderData,
        isProductLoading: MutableState<Boolean>,
        productCode: MutableState<*>,
        productName: MutableState<*>
    ) : this(6, productData, productName, isProductLoading, productCode)

    /**
     * Builds case 2, placing the fixed unique work name in the third slot, where case 2 reads it
     * as a String.
     */
    constructor(
        request: PeriodicWorkRequest,
        manager: WorkManagerImpl,
        operation: OperationImpl
    ) : this(2, request, manager, "ReminderWork", operation)

    /**
     * Passes caseId through unchanged, so the caller must pick a case whose casts fit these slots,
     * for example 0, 3 or 5.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: MutableState<*>,
        state1: MutableState<*>,
        caseId: Int
    ) : this(caseId, first, second, state, state1)

    /**
     * Builds case 1, with the month name last because that case compares it against each entry's
     * first element.
     */
    constructor(
        months: List<*>,
        selectedMonth: (Float) -> Unit,
        monthName: String,
        trackerMonth: MutableState<Float>
    ) : this(1, months, selectedMonth, trackerMonth, monthName)

    constructor(
        viewModel: OrderViewModel,
        storeData: StoreData,
        scope: CoroutineScope,
        drawerState: DrawerState
    ) : this(4, storeData, viewModel, scope, drawerState)

    override fun invoke() {

        // Any caseId outside 0 to 5 reaches the else branch and is cast as a product selection.
        when (caseId) {
            0 -> {
                val email = thirdArg as MutableState<String>
                val context = firstArg as Context
                val password = fourthArg as MutableState<String>

                // Checks run in order (empty fields, email format, network), and only the first
                // failure shows a message.
                if (email.value.isEmpty() || password.value.isEmpty()) {
                    Toast.makeText(context, 2131755260, Toast.LENGTH_SHORT).show()
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
                    Toast.makeText(context, 2131755247, Toast.LENGTH_SHORT).show()
                } else if (!AppConstants.isNetworkAvailable(context)) {
                    Toast.makeText(context, 2131755481, Toast.LENGTH_SHORT).show()
                } else {
                    val emailValue = email.value
                    val passwordValue = password.value
                    val callback = ContextCallback(context, 2)
                    val viewModel = secondArg as OrderViewModel

                    // The loading flag is raised and any earlier error cleared before the
                    // coroutine starts.
                    viewModel.isLoading.value = true
                    viewModel.loginError.value = false
                    viewModel.viewModelScope.launch(
                        block = LoginCoroutine(emailValue, passwordValue, viewModel, callback)
                    )
                }
            }


            1 -> {
                val months = firstArg as List<Pair<*, *>>
                val selectedMonth = secondArg as (Float) -> Unit
                val trackerMonth = thirdArg as MutableState<Float>

                // Position of the matching entry, counted from 1 (0 when not found)
                val selectedIndex = months.indexOfFirst { it.first == fourthArg as String } + 1


                // With entries "Jan" and "Feb" and a month name of "Feb", the index is 1 + 1 = 2,
                // so 2.0 is stored and passed to selectedMonth.
                trackerMonth.value = selectedIndex.toFloat()
                val selectedMonthName = trackerMonth.value

                selectedMonth.invoke(selectedMonthName)
            }


            2 -> {
                val requests = listOf(firstArg as WorkRequest)
                // With KEEP, enqueuing under a unique name that already has pending or running
                // work does nothing, so repeated clicks do not stack reminders.
                val continuation = WorkContinuationImpl(secondArg as WorkManagerImpl, thirdArg as String, ExistingWorkPolicy.KEEP, requests)
                EnqueueRunnable(continuation, fourthArg as OperationImpl).run()
            }


            3 -> {
                val dialogState = thirdArg as MutableState<Boolean>
                val accountType = fourthArg as MutableState<String>
                val gender = firstArg as (String) -> Unit

                Log.v("ddddd", "_____________ ${dialogState.value}")
                // An empty account type sets the dialog state to true; otherwise the value goes to
                // the gender callback and then the second-slot action runs.
                if (accountType.value.length == 0) {
                    dialogState.value =
                        accountType.value.length == 0
                } else {
                    gender.invoke(accountType.value)
                    (secondArg as () -> Unit).invoke()
                }
                Log.v("ddddd", "_____________2 ${dialogState.value}")
            }


            4 -> {
                val id = (firstArg as StoreData).id
                val viewModel = secondArg as OrderViewModel
                // The store job runs on the IO dispatcher in the view model's scope, while the
                // drawer closes on the caller's scope without waiting for it.
                viewModel.viewModelScope.launch(Dispatchers.IO) { StoreTransactionJob(viewModel, id).run() }

                val drawerState = fourthArg as DrawerState
                (thirdArg as CoroutineScope).launch(block = closeDrawer(drawerState))
            }


            5 -> {
                val textValue = thirdArg as MutableState<TextFieldValue>
                val query = firstArg as String
                val isProductLoading = fourthArg as MutableState<Boolean>
                val focusRequester = secondArg as FocusRequester

                val currentText = textValue.value.text

                val stringBuilder = UiHelpers.appendStringAndChar(
                    StringBuilder().append(currentText),
                    query,
                    ' '
                )


                // The caret goes to the combined length plus 2; for text "ab" and query "xyz" that
                // is 2 + 3 + 2 = 7.
                val selectionPosition =
                    TextRange(query.length + currentText.length + 2)


                textValue.value = TextFieldValue(
                    text = stringBuilder,
                    selection = selectionPosition
                )

                isProductLoading.value = false
                focusRequester.requestFocus()
            }


            else -> {
                val isProductLoading = thirdArg as MutableState<Boolean>
                val query = firstArg as ProductOrderData
                val productCode = fourthArg as MutableState<Any?>
                val productName = secondArg as MutableState<Any?>

                // Raises the loading flag and stores the chosen product's id and name.
                isProductLoading.value = true
                productCode.value = query.id
                productName.value = query.name
            }
        }
    }
}
