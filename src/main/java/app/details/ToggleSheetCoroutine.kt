package app.details

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

// Collapses an expanded sheet to its partial state, otherwise expands it when a partial state exists
suspend fun toggleSheet(sheetScaffoldState: BottomSheetScaffoldState) {
    val sheetState = sheetScaffoldState.bottomSheetState
    // Partial expansion is only requested from Expanded. When the sheet is not expanded and has no
    // partial state, nothing happens.
    if (sheetState.currentValue == SheetValue.Expanded) {
        sheetState.partialExpand()
    } else if (sheetState.hasPartiallyExpandedState) {
        sheetState.expand()
    }
}
