/*
 * Toggles a bottom sheet: an expanded sheet is lowered with partialExpand, and any other sheet is
 * raised with expand, each call suspending until its animation ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.productlist

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

suspend fun bottomSheetToggleCoroutine(scaffoldState: BottomSheetScaffoldState) {
    if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        Log.v("6666bottomSheetState1","6666bottomSheetState")
        Log.v("6666bottomSheetState1",scaffoldState.bottomSheetState.currentValue.toString())
        scaffoldState.bottomSheetState.partialExpand()
    }
    else if(scaffoldState.bottomSheetState.hasPartiallyExpandedState) {
        Log.v("6666bottomSheetState2",scaffoldState.bottomSheetState.currentValue.toString())
        // If the sheet state skips the partial stop, a sheet that is not expanded is left as it
        // is, so the call does nothing.
        scaffoldState.bottomSheetState.expand()
    }
}
