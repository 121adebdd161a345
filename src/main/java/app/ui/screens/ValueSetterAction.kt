/*
 * Acts as an input callback that casts the untyped input to the type its kind expects and stores
 * it in valueState. For some kinds the value is first checked, or written into a field of a state
 * object that valueState already holds. An input of the wrong type, or null, throws at the cast. A
 * rejected value leaves the state as it was, so the field keeps its old text.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import app.productdetails.ProductDetailsState
import app.productlist.DialogState

// kind selects the input type and the rule used to store it.
class ValueSetterAction(
    private val valueState: MutableState<Any>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            // Kinds 0 to 4, 6, 10 and 23 store a Boolean unchanged.
            0 -> { val value = input as Boolean
                valueState.value = value }
            1 -> { val value = input as Boolean
                valueState.value = value }
            2 -> { val value = input as Boolean
                valueState.value = value }
            3 -> { val value = input as Boolean
                valueState.value = value }
            4 -> { val value = input as Boolean
                valueState.value = value }
            5 -> { val value = input as String
                valueState.value = value }
            6 -> { val value = input as Boolean
                valueState.value = value }
            7 -> { val value = input as TextFieldValue
                valueState.value = value }
            8 -> { val value = input as TextFieldValue
                valueState.value = value }
            9 -> { val value = input as String
                valueState.value = value }
            10 -> { val value = input as Boolean
                valueState.value = value }
            11 -> { val value = input as String
                valueState.value = value }
            12 -> { val value = input as TextFieldValue
                valueState.value = value }
            13 -> { val value = input as TextFieldValue
                valueState.value = value }
            14 -> { val value = input as TextFieldValue
                valueState.value = value }
            15 -> { val value = input as String
                valueState.value = value }
            // Stores the measured size of the layout, not the coordinates object.
            16 -> { val value = input as LayoutCoordinates
                valueState.value = value.size }
            17 -> { val value = input as String
                valueState.value = value }
            // Accepts empty text or a number from 0 to 100.
            18 -> { val newValue = input as String
                // For example, "50" is kept, while "150" and "abc" are rejected; "abc" fails
                // through the -1 fallback.
                if (newValue == "" ||
                    (newValue.toFloatOrNull() ?: -1f) in 0f..100f) {
                    valueState.value = newValue
                } }
            19 -> { val newQuery = input as String
                // valueState must already hold a DialogState. Only its query is replaced, and
                // valueState keeps pointing to the same object.
                val productQueryState = valueState.value as DialogState
                productQueryState.query.value = newQuery }
            20 -> { val value = input as TextFieldValue
                valueState.value = value }
            21 -> { val value = input as String
                valueState.value = value }
            22 -> { val value = input as Boolean
                // valueState must already hold a ProductDetailsState, and only its isEnabled flag
                // changes.
                val taxState = valueState.value as ProductDetailsState
                taxState.isEnabled.value = value }
            23 -> { val value = input as Boolean
                valueState.value = value }
            24 -> { val value = input as TextFieldValue
                // Text longer than the limit is dropped whole, not cut. A paste that would make 51
                // characters leaves the field at its old text. Kinds 25 and 26 do the same with
                // limits of 85 and 200.
                if (value.text.length <= 50) {
                    valueState.value = value
                } }
            25 -> { val value = input as TextFieldValue
                if (value.text.length <= 85) {
                    valueState.value = value
                } }
            26 -> { val value = input as TextFieldValue
                if (value.text.length <= 200) {
                    valueState.value = value
                } }
            27 -> { val value = input as TextFieldValue
                valueState.value = value }
            28 -> { val value = input as TextFieldValue
                valueState.value = value }
            // Accepts empty text or a number from 0 to 100.
            else -> { val newValue = input as TextFieldValue
                // Same range rule as kind 18, applied to the text of a TextFieldValue. It catches
                // kind 29 and above as well as negative kinds, and stores the whole value with its
                // selection.
                if (newValue.text == "" ||
                    (newValue.text.toFloatOrNull() ?: -1f) in 0f..100f) {
                    valueState.value = newValue
                } }
        }
    }
}
