/*
 * Holds the customer form's dialog flags, validation errors and field text as Compose snapshot
 * state, so composables that read a value recompose when it changes; flags start false and fields
 * start empty.
 */
package app.customerdetails.ui

import androidx.compose.runtime.mutableStateOf

class CustomerFormState {
    val saving = mutableStateOf(false)
    val showDiscardDialog = mutableStateOf(false)
    val showDeleteDialog = mutableStateOf(false)
    val showGenderDialog = mutableStateOf(false)
    val nameError = mutableStateOf(false)
    val phoneError = mutableStateOf(false)

    val name = mutableStateOf("")
    val email = mutableStateOf("")
    val address = mutableStateOf("")
    val phone = mutableStateOf("")
    val gender = mutableStateOf("")
    val instagram = mutableStateOf("")

    fun setSaving(z: Boolean) {
        this.saving.value = z
    }
}
