/*
 * Lowers a fully expanded bottom sheet to its partial state and leaves a sheet in any other state
 * alone; partialExpand suspends until the animation ends, so a coroutine must call it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.productlist

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

suspend fun bottomSheetExpandCoroutine(scaffoldState: BottomSheetScaffoldState) {
    if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        Log.v("6666bottomSheetState1","6666bottomSheetState")
        Log.v("6666bottomSheetState1",scaffoldState.bottomSheetState.currentValue.toString())
        scaffoldState.bottomSheetState.partialExpand()
    }
}
