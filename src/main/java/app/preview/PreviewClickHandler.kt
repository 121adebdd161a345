/*
 * Builds an item click handler that reads its states at click time; selection mode is checked
 * before long-press mode.
 */
package app.preview

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welralix.oms.R

internal fun PreviewClickHandler(
    index: Int,
    context: Context,
    selectOrder: State<Boolean>,
    showDialogValue: MutableState<Boolean>,
    longPressEnabled: State<Boolean>,
    selectedIndex: MutableState<Int?>,
    updateNow: MutableState<Boolean?>

) = {
    if (selectOrder.value) {
        showDialogValue.value = true
    } else if (longPressEnabled.value) {
        // For example, with index 4, selection off and long-press on, the handler stores 4 and
        // sets updateNow to true.
        selectedIndex.value = index
        updateNow.value = true
    } else {
        // When neither mode is active, a short toast is shown and no state changes.
        Toast.makeText(
            context,
            context.getString(R.string.enable_edit),
            Toast.LENGTH_SHORT
        ).show()
    }
}
