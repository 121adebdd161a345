/*
 * A tap callback that acts on a bottom sheet scaffold, choosing its action from the flag it was
 * built with. With flag 0 it launches a coroutine that collapses a fully expanded sheet to partial
 * height. Any other flag launches a coroutine that constructs SheetPartialExpander with the
 * scaffold state.
 */
package app.customerdetails.ui

import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.geometry.Offset
import app.productdetails.SheetPartialExpander
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetTapLambda(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val flag: Int
) : (Offset) -> Unit {

    override operator fun invoke(offset: Offset) {
        if (flag == 0) {

            scope.launch {

                    // Only an Expanded sheet is moved, so taps on a sheet that is already
                    // partially expanded or hidden do nothing.
                    if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                        Log.v("6666bottomSheetState1", "6666bottomSheetState")
                        Log.v(
                            "6666bottomSheetState1",
                            scaffoldState.bottomSheetState.currentValue.toString()
                        )
                        // partialExpand suspends until the sheet animation finishes, which is why
                        // this runs in scope.launch rather than directly in the tap callback.
                        scaffoldState.bottomSheetState.partialExpand()
                    }

            }
        } else {

            scope.launch { SheetPartialExpander(scaffoldState) }

        }
    }
}
