/*
 * Clears the view model's counter flag, then collapses the bottom sheet to partial height only if
 * it is fully expanded, suspending while that happens.
 */
package app.home

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import app.viewmodel.OrderViewModel

@OptIn(ExperimentalMaterial3Api::class)
class PartialExpandSheetCoroutine(
    private val viewModel: OrderViewModel,
    private val scaffoldState: BottomSheetScaffoldState
) {
    suspend fun invoke() {
        // Cleared on every call, even when the sheet is not expanded.
        viewModel.counterState.value = false

        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
            Log.v("6666bottomSheetState1","6666bottomSheetState")
            Log.v("6666bottomSheetState1",scaffoldState.bottomSheetState.currentValue.toString())
            scaffoldState.bottomSheetState.partialExpand()
        }
    }
}
