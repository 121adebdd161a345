/*
 * Switches a bottom sheet between its expanded and partly expanded positions, based on where it
 * currently rests.
 */
package app.orders.ui

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
class SheetExpandCoroutine(private val scaffoldState: BottomSheetScaffoldState) {
    // Toggles the sheet between expanded and partially expanded
    suspend fun expandSheet() {
        // If the sheet is neither expanded nor has a partly expanded position, neither branch runs
        // and the call returns without moving the sheet.
        when {
            scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded ->{
                Log.v("6666bottomSheetState1","6666bottomSheetState")
                Log.v("6666bottomSheetState1",scaffoldState.bottomSheetState.currentValue.toString())
                // The sheet calls suspend until the movement ends, so this function must run in a
                // coroutine, for example one launched from a composition scope.
                scaffoldState.bottomSheetState.partialExpand()}
            scaffoldState.bottomSheetState.hasPartiallyExpandedState ->{
                Log.v("6666bottomSheetState2",scaffoldState.bottomSheetState.currentValue.toString())
                scaffoldState.bottomSheetState.expand()}
        }
    }
}
