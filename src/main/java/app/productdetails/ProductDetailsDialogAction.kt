package app.productdetails

internal class ProductDetailsDialogAction(
    private val state: ProductDetailsState,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        // 0 hides the sheet, 2 the confirm dialog, 3 and 4 the delete dialog;
        // any other code validates the input and asks for confirmation
        when (action) {
            0 -> state.sheetVisible.value = false
            2 -> state.setConfirmDialogVisible(false)
            3, 4 -> {
                state.deleteDialogVisible.value = false
            }
            else -> {
                // Both flags are recomputed on every press, so an error clears once its field is
                // filled.
                state.nameError.value = state.name.value.isEmpty()
                state.unitError.value = state.unit.value.isEmpty()
                // Confirmation opens only when name and unit are both non-empty. Group and price
                // may stay empty.
                if (!state.nameError.value && !state.unitError.value) {
                    state.setConfirmDialogVisible(true)
                }
            }
        }
    }
}
