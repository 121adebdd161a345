/*
 * Shows the order filter sheet in a full-width box. It passes the current text, flag and store
 * values from the given states, and writes the sheet's edits straight back into the two mutable
 * states, so their owner sees each change.
 */
package app.orders.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

class BottomSheetContent(
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val sheetState: State<StoreData>,
    private val viewModel: OrderViewModel
) {
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The values are read at composition, so the sheet recomposes whenever any of the
            // three states changes. The first callback replaces the text and the second replaces
            // the flag.
            OrderFilterSheet(viewModel, sheetState.value, flagState.value, textState.value,
                { textState.value = it },
                { flagState.value = it })
        }
    }
}
