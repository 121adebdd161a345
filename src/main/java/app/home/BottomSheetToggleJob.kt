/*
 * Suspend job that toggles a bottom sheet scaffold's sheet between its expanded and partially
 * expanded states.
 */
package app.home

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetToggleJob(
    val scaffoldState: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
            scaffoldState.bottomSheetState.partialExpand()
        } else if (scaffoldState.bottomSheetState.hasPartiallyExpandedState) {
            scaffoldState.bottomSheetState.expand()
        }
    }
}
