package app.details

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

/**
 * Collapses an expanded bottom sheet to its partially-expanded state.
 *
 * @param scaffoldState The [BottomSheetScaffoldState] containing the sheet to manipulate.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
suspend fun PartialExpandSheet(scaffoldState: BottomSheetScaffoldState) {
    // Only attempt to partially expand if the sheet is currently fully expanded.
    if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        // The call is made only from Expanded, so a hidden or already partially expanded sheet is
        // left unchanged.
        scaffoldState.bottomSheetState.partialExpand()
    }
}
