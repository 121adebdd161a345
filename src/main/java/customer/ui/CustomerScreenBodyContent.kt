/*
 * Lays out the customer screen body as a full-width, horizontally centred column, inset by the
 * Scaffold's padding, holding one LazyColumn whose rows come from CustomerListLazyContent in its
 * searchable, sorted list mode.
 */
package customer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.customer.CustomerData
import app.viewmodel.OrderViewModel

/**
 * Defines the main scrollable body content with the LazyColumn.
 */
@Composable
fun CustomerScreenBodyContent(
    customerSearchState: MutableState<CustomerState>,
    listState: State<List<CustomerData>>,
    emailConfigState: Boolean,
    requestState: Int,
    theme: OrderViewModel,
    editMode: Boolean,
    navController: NavController,
    paddingValues: PaddingValues
) {
    // Applying paddingValues keeps the list clear of the top bar and other Scaffold slots that the
    // padding accounts for.
    Column(
        modifier = Modifier.padding(paddingValues).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passing 0 selects the branch that filters listState by the search text in
        // customerSearchState and sorts the result before emitting rows.
        LazyColumn {
            // Call the extracted lazy content helper
            this@LazyColumn.CustomerListLazyContent(
                0,
                listState,
                emailConfigState,
                editMode,
                requestState,
                theme,
                navController,
                customerSearchState
            )
        }
    }
}
