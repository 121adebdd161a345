package customer.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Top bar of the customer list: the customer app bar (DrawerScaffoldContent kind 0), whose search
 * writes into [customerSearchState] and whose sheet button toggles [bottomSheetState]. [isGuest]
 * mirrors the icons; [requestState] is the caller's recomposition flags and is not read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerScreenTopBar(
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController,
    isGuest: Boolean,
    customerSearchState: MutableState<CustomerState>,
    requestState: Int,
    bottomSheetState: BottomSheetScaffoldState
) {
    @Suppress("UNCHECKED_CAST")
    DrawerScaffoldContent(
        0, coroutineScope, drawerState, navController, isGuest,
        customerSearchState as MutableState<Any>, bottomSheetState
    )()
}
