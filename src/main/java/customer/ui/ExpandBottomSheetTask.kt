/*
 * Toggles a bottom sheet between its two heights: an expanded sheet is brought to partial
 * expansion, and otherwise the sheet is expanded, but only if it has a partially expanded state.
 */
package customer.ui

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
class ExpandBottomSheetTask(private val scaffoldState: BottomSheetScaffoldState) {
    suspend fun run() {
        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
            Log.v("6666bottomSheetState1", "6666bottomSheetState")
            Log.v("6666bottomSheetState1", scaffoldState.bottomSheetState.currentValue.toString())
            // Both state calls suspend until the sheet animation ends, so run must be called from
            // a coroutine, as SheetActionLauncher does.
            scaffoldState.bottomSheetState.partialExpand()
        } else if (scaffoldState.bottomSheetState.hasPartiallyExpandedState) {
            Log.v("6666bottomSheetState2", scaffoldState.bottomSheetState.currentValue.toString())
            scaffoldState.bottomSheetState.expand()
        }
    }
}
