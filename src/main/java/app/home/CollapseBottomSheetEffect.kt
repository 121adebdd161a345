/*
 * Moves the bottom sheet from expanded to partially expanded and suspends the calling coroutine
 * while partialExpand runs.
 */
package app.home

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

/**
 * Collapses the bottom sheet if it's currently expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun CollapseBottomSheetEffect2(
    scaffoldState: BottomSheetScaffoldState,
) {
    val latestScaffoldState = scaffoldState
    if (latestScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        // A hidden or partially expanded sheet is left as it is.
        latestScaffoldState.bottomSheetState.partialExpand()
    }
}
