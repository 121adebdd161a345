package app.productdetails

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

/**
 * Collapses the bottom sheet to its partially expanded state if it is fully expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetPartialExpander(scaffoldState: BottomSheetScaffoldState) {
    // Only a fully expanded sheet is changed. Partially expanded or hidden sheets are left as they
    // are.
    if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        Log.v("6666bottomSheetState1", "6666bottomSheetState")
        Log.v("6666bottomSheetState1", scaffoldState.bottomSheetState.currentValue.toString())

        // Suspends while the sheet animates to its partial height.
        scaffoldState.bottomSheetState.partialExpand()
    }
}
