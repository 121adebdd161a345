package customer.ui

import androidx.compose.material3.BottomSheetScaffoldState
import app.details.ToggleSheetCoroutine
import app.home.BottomSheetToggleJob
import app.home.CollapseBottomSheetEffect
import app.orders.ui.SheetExpandCoroutine
import app.productlist.BottomSheetToggleCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that launches the sheet task chosen by which in scope.
 */
class SheetActionLauncher(
    private val which: Int,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        // Each call starts a new coroutine and returns at once. Values 0 and 4 come from
        // DrawerScaffoldContent. Any value other than 0 to 4 runs BottomSheetToggleCoroutine.
        when (which) {
            0 -> scope.launch { ExpandBottomSheetTask(scaffoldState).run() }
            1 -> scope.launch { ToggleSheetCoroutine(scaffoldState).run() }
            2 -> scope.launch { BottomSheetToggleJob(scaffoldState).run() }
            3 -> scope.launch { CollapseBottomSheetEffect(scaffoldState).run() }
            4 -> scope.launch { SheetExpandCoroutine(scaffoldState).run() }
            else -> scope.launch { BottomSheetToggleCoroutine(scaffoldState).run() }
        }
    }
}
