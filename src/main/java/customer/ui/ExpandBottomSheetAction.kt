/*
 * Moves a bottom sheet scaffold's sheet from fully expanded to its partial height and leaves every
 * other sheet state alone. It suspends while the sheet animates, so it must run inside a
 * coroutine.
 */
package customer.ui

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ExpandBottomSheetAction(scaffoldState: BottomSheetScaffoldState) {

    // Collapses a fully expanded sheet back to its partial height
    if(scaffoldState.bottomSheetState.currentValue==SheetValue.Expanded){

                Log.v("6666bottomSheetState1", "6666bottomSheetState")
                Log.v("6666bottomSheetState1", scaffoldState.bottomSheetState.currentValue.toString())

                scaffoldState.bottomSheetState.partialExpand()


    }
}
