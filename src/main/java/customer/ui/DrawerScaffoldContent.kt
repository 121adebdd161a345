/*
 * Chooses the scaffold's app bar from kind: 0 gives the customer app bar, and any other value
 * gives the order expanded app bar. Both bars get the same scope, drawer, nav controller and back
 * flag. Each also gets a SheetActionLauncher for sheet action 0 or 4 and a search callback that
 * writes into cb.
 */
package customer.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.ui.compat.ViewUtilsCompat.Companion.OrderExpandedAppBar as orderExpandedAppBar
import app.utils.AppUtils.Companion.CustomerAppBar as customerAppBar
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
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
        when (kind) {
            0 -> customerAppBar(
                cs, dr, nav, canPop,
                SheetActionLauncher(0, cs, scaffoldState),
                remember(cb) { { query: String -> (cb.value as CustomerState).name.value = query } }
            )

            else -> orderExpandedAppBar(
                cs, dr, nav, canPop,
                SheetActionLauncher(4, cs, scaffoldState),
                remember(cb) { { query: String -> cb.value = query } }
            )
        }
    }
}
