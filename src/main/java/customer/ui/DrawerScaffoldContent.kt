package customer.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.ordersexpanded.orderExpandedAppBar
import app.screen.StateSetterLambda
import app.ui.screens.ValueSetterAction
import app.utils.customerAppBar
import kotlinx.coroutines.CoroutineScope

class DrawerScaffoldContent(
    private val kind: Int,
    private val cs: CoroutineScope,
    private val dr: DrawerState,
    private val nav: NavController,
    private val canPop: Boolean,
    private val cb: MutableState<Any>,
    private val scaffoldState: BottomSheetScaffoldState
) {
    @Composable
    operator fun invoke() {
        // kind 0 shows the customer app bar with sheet task 0. Any other kind shows the
        // expanded-order app bar with sheet task 4.
        when (kind) {
            0 -> customerAppBar(
                cs, dr, nav, canPop,
                SheetActionLauncher(0, cs, scaffoldState),
                remember(cb) { StateSetterLambda(cb, 22) }
            )

            else -> orderExpandedAppBar(
                cs, dr, nav, canPop,
                SheetActionLauncher(4, cs, scaffoldState),
                remember(cb) { ValueSetterAction(cb, 11) }
            )
        }
    }
}
