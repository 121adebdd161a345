package app.screens.drawer

import androidx.compose.runtime.MutableState

/** Dismiss action of a drawer dialog: hides it. kind is the index it was built with and is not read. */
class CloseDialogAction(
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
