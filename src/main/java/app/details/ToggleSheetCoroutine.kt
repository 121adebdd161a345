package app.details

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

// Collapses an expanded sheet to its partial state, otherwise expands it when a partial state exists
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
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

/** Toggles the order form's customer sheet (toggleSheet), as the sheet buttons launch it. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class ToggleSheetCoroutine(private val sheetScaffoldState: BottomSheetScaffoldState) {
    suspend fun run() = toggleSheet(sheetScaffoldState)
}
