/*
 * Maps an integer type to one step on a DetailsFormState. Types 0–3, 6 and 7 hide a dialog, type 5
 * submits false, and every other type validates both inputs before submitting true.
 */
package app.details

class StateToggleAction(
    val state: DetailsFormState,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (this.type) {
            0 -> state.deleteDialogVisible.value = false
            5 -> state.submit(false)
            1, 2 -> state.confirmDialogVisible.value = false
            3 -> state.alertDialogVisible.value = false
            6, 7 -> state.infoDialogVisible.value = false
            else -> {
                // Flag each empty input as an error
                state.inputError.value = state.inputText.value.isEmpty()

                // Both error flags are set before the check, so both empty fields are flagged at
                // once. For example, input "abc" with an empty reference flags only the reference
                // and skips submit.
                val isRefEmpty = state.referenceText.value.isEmpty()
                state.referenceError.value = isRefEmpty

                // Go on only when both inputs are filled
                if (!state.inputError.value && !state.referenceError.value) {
                    state.submit(true)
                }
            }
        }
    }
}
