/*
 * Handles form button callbacks by mode: 0 and 1 clear the delete-dialog and saving flags, 2 and 3
 * hide the discard dialog, and any other mode validates the form.
 */
package app.customerdetails.ui

class CustomerFormActions(val state: CustomerFormState, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (this.mode) {
            0 -> state.showDeleteDialog.value = false
            1 -> state.setSaving(false)
            2, 3 -> state.showDiscardDialog.value = false
            else -> {
                // An empty name or phone blocks saving, but a value of " " still passes.
                state.nameError.value = state.name.value.isNullOrEmpty()
                state.phoneError.value = state.phone.value.isNullOrEmpty()

                if (!state.nameError.value && !state.phoneError.value) {
                    state.setSaving(true)
                }
            }
        }
    }
}
