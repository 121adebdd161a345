/*
 * Assembles the customer screen from a Material 3 Scaffold. The top bar receives the navigation,
 * drawer, search and bottom-sheet state. The floating action button is built from editMode and the
 * view model. The body receives the customer list together with the padding the Scaffold computes.
 * customerSearchState is the mutable state shared by the top bar and the body, so any change the
 * top bar makes to it alters the filtering the body applies on its next recomposition.
 */
package customer.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import app.customer.CustomerData
import app.viewmodel.OrderViewModel

/**
 * Defines the core Scaffold component.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerScreenScaffoldContent(
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController,
    isGuest: Boolean,
    customerSearchState: MutableState<CustomerState>,
    requestState: Int,
    bottomSheetState: BottomSheetScaffoldState,
    editMode: Boolean,
    theme: OrderViewModel,
    customers: State<List<CustomerData>>,
    fabState: Boolean
) {
    // CustomerFabContent returns a function that the trailing () calls at once inside the FAB
    // slot. The body is given isGuest as emailConfigState and fabState as editMode.
    Scaffold(
        topBar = {
            CustomerScreenTopBar(
                coroutineScope = coroutineScope,
                drawerState = drawerState,
                navController = navController,
                isGuest = isGuest,
                customerSearchState = customerSearchState,
                requestState = requestState,
                bottomSheetState = bottomSheetState
            )
        },
        floatingActionButton = {
            CustomerFabContent(
                gate = editMode,
                viewModel = theme,
                navController = navController
            )()
        },
        content = { paddingValues ->
            CustomerScreenBodyContent(
                customerSearchState = customerSearchState,
                listState = customers,
                emailConfigState = isGuest,
                requestState = requestState,
                theme = theme,
                editMode = fabState,
                navController = navController,
                paddingValues = paddingValues
            )
        }
    )
}
