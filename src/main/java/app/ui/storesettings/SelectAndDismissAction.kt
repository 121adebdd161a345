/*
 * Stores the tapped item's index as the current selection, then closes the dialog by clearing its
 * open flag.
 */
package app.ui.storesettings

import androidx.compose.runtime.MutableState

class SelectAndDismissAction(
    private val selectedIndex: Int,
    private val selectedIndexState: MutableState<Int>,
    private val dialogOpenState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedIndexState.value = selectedIndex
        dialogOpenState.value = false
    }
}
