/*
 * Copies a loaded record's fields into the form's state holders when the screen is in edit mode,
 * so the inputs open pre-filled. Its invoke is declared suspend, but it only writes state and
 * never suspends.
 */
package payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.model.orders.PaymentRecord
import kotlin.jvm.internal.Ref

class LoadEmployeeFieldsCoroutine(
    private val isEditMode: Boolean,
    private val employeeRef: Ref.ObjectRef<PaymentRecord?>,
    private val nameState: MutableState<String>,
    private val titleState: MutableState<TextFieldValue>,
    private val detailState: MutableState<TextFieldValue>,
    private val codeState: MutableState<TextFieldValue>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>
) {
    // Fills the form fields from the loaded record when editing
    suspend operator fun invoke() {
        if (isEditMode) {
            // The record is read from the shared holder when invoke runs, so it must be set before
            // then. If it is still null, nothing is written and every field keeps its current
            // value.
            val employee = employeeRef.element
            if (employee != null) {
                nameState.value = employee.name
                // Title, detail and code hold TextFieldValue, so each string is wrapped. With the
                // default selection, the cursor starts at position zero.
                titleState.value = TextFieldValue(employee.title)
                detailState.value = TextFieldValue(employee.detail)
                codeState.value = TextFieldValue(employee.code)
                phoneState.value = employee.phone
                emailState.value = employee.email
            }
        }
    }
}
