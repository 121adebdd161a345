/*
 * Handles text changes for the customer, details and product forms. caseIndex selects both the
 * state type stateHolder must hold and the field to write. Every branch sets flagRef, so a later
 * back press can tell that the form was edited. Required fields also get a flag that is true
 * exactly when the new text is empty. Cases 0 to 4 expect CustomerFormState, 5 to 11 expect
 * DetailsFormState, and 12 and above, or negative values, expect ProductDetailsState.
 */
package app.customerdetails.ui

import androidx.compose.runtime.MutableState
import app.details.DetailsFormState
import app.productdetails.ProductDetailsState
import kotlin.jvm.internal.Ref

/** Writes edited text into the matching form field and marks the form as changed. */
class TextFieldUpdater(
    val flagRef: Ref.BooleanRef,
    val stateHolder: MutableState<*>,
    val caseIndex: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (caseIndex) {
            0 -> {
                val st = stateHolder.value as CustomerFormState
                // Empty input marks the field as invalid: clearing the name sets nameError to true
                // while name becomes the empty string.
                st.nameError.value = text.isEmpty()
                st.name.value = text
                flagRef.element = true
            }
            1 -> {
                flagRef.element = true
                val st = stateHolder.value as CustomerFormState
                st.phoneError.value = text.isEmpty()
                st.phone.value = text
            }
            2 -> {
                // Case 5 writes summary2 with no length limit, unlike case 11.
                flagRef.element = true
                (stateHolder.value as CustomerFormState).email.value = text
            }
            3 -> {
                flagRef.element = true
                (stateHolder.value as CustomerFormState).instagram.value = text
            }
            4 -> {
                flagRef.element = true
                (stateHolder.value as CustomerFormState).address.value = text
            }
            5 -> {
                flagRef.element = true
                (stateHolder.value as DetailsFormState).summary2.value = text
            }
            6 -> {
                val st = stateHolder.value as DetailsFormState
                // For details forms, the emptiness result goes to isChecked here and to isFlagged
                // in case 7.
                st.isChecked.value = text.isEmpty()
                st.name.value = text
                flagRef.element = true
            }
            7 -> {
                flagRef.element = true
                val st = stateHolder.value as DetailsFormState
                st.isFlagged.value = text.isEmpty()
                st.phone.value = text
            }
            8 -> {
                flagRef.element = true
                (stateHolder.value as DetailsFormState).customerEmail.value = text
            }
            9 -> {
                flagRef.element = true
                (stateHolder.value as DetailsFormState).customerAddress.value = text
            }
            10 -> {
                flagRef.element = true
                (stateHolder.value as DetailsFormState).instagram.value = text
            }
            11 -> {
                // flagRef is set before the length check, so a rejected edit still counts as a
                // change.
                flagRef.element = true
                // Text longer than 120 characters is dropped and the previous summary stays. A
                // 121-character paste leaves the field unchanged, while 120 characters are kept.
                if (text.length <= 120) {
                    (stateHolder.value as DetailsFormState).summary.value = text
                }
            }
            12 -> {
                val st = stateHolder.value as ProductDetailsState
                st.nameError.value = text.isEmpty()
                st.name.value = text
                flagRef.element = true
            }
            13 -> {
                flagRef.element = true
                val st = stateHolder.value as ProductDetailsState
                st.unitError.value = text.isEmpty()
                st.unit.value = text
            }
            else -> {
                // Price is stored as the raw string, and no error flag is updated for it.
                flagRef.element = true
                (stateHolder.value as ProductDetailsState).price.value = text
            }
        }
    }
}
