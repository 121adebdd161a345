package customer.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.details.ToggleSheetCoroutine
import app.home.BottomSheetToggleJob
import app.orders.ui.SheetExpandCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that launches the sheet task chosen by which in scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetActionLauncher(
    private val which: Int,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        // Each call starts a new coroutine and returns at once. Values 0 and 4 come from
        // DrawerScaffoldContent. Any value other than 0 to 4 runs the toggle of kind 0.
        when (which) {
            0 -> scope.launch { ExpandBottomSheetTask(scaffoldState).run() }
            1 -> scope.launch { ToggleSheetCoroutine(scaffoldState).run() }
            2 -> scope.launch { BottomSheetToggleJob(scaffoldState).invoke(this) }
            3 -> scope.launch { ExpandBottomSheetAction(scaffoldState) }
            4 -> scope.launch { SheetExpandCoroutine(scaffoldState).expandSheet() }
            else -> scope.launch { ExpandBottomSheetTask(scaffoldState).run() }
        }
    }
}
