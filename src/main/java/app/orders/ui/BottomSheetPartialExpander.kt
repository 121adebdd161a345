/*
 * Moves the scaffold's bottom sheet from fully expanded to partially expanded, logging its current
 * value first. In any other sheet state it does nothing.
 */
package app.orders.ui

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
suspend fun BottomSheetPartialExpander(state: BottomSheetScaffoldState) {
    if (state.bottomSheetState.currentValue == SheetValue.Expanded) {

        Log.v("6666bottomSheetState1", "6666bottomSheetState")
        Log.v("6666bottomSheetState1", state.bottomSheetState.currentValue.toString())

        state.bottomSheetState.partialExpand()
    }

}
