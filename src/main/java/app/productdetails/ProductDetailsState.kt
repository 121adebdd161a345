/*
 * Holds the product form's Compose state: dialog and sheet visibility, field texts, validation
 * flags and availability. ProductDetailsDialogAction validates the fields and toggles these flags,
 * while the top app bar and save actions read the fields when a product is saved.
 */
package app.productdetails

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref

class ProductDetailsState {
    val confirmDialogVisible = mutableStateOf(false)
    val deleteDialogVisible = mutableStateOf(false)

    val sheetVisible = mutableStateOf(false)

    val errorVisible = mutableStateOf(false)

    /**
     * The dialog action sets these when the name or unit is empty; the field setters never clear
     * them.
     */
    val nameError = mutableStateOf(false)
    val unitError = mutableStateOf(false)
    val name = mutableStateOf("")
    val unit = mutableStateOf("")
    val group = mutableStateOf("")
    /**
     * Price is kept as text, and an empty value is saved as "0".
     */
    val price = mutableStateOf("")
    val isEnabled = mutableStateOf(true)

    fun setConfirmDialogVisible(value: Boolean) {
        confirmDialogVisible.value = value
    }

    /** The product is active (shown for new orders); the same state as isEnabled. */
    val isAvailable get() = isEnabled

    fun setAvailable(value: Boolean) {
        isEnabled.value = value
    }

    // The field setters mark the form as edited in [fieldRef].
    fun setName(fieldRef: Ref.BooleanRef, text: String) {
        name.value = text
        fieldRef.element = true
    }

    fun setUnit(fieldRef: Ref.BooleanRef, text: String) {
        unit.value = text
        fieldRef.element = true
    }

    fun setPrice(fieldRef: Ref.BooleanRef, text: String) {
        price.value = text
        fieldRef.element = true
    }
}
