package app.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.customer.CustomerData
import com.welralix.oms.R
import customer.ui.CustomerFilterCallbacks
import kotlinx.coroutines.CoroutineScope

/**
 * A composable function that displays information for a single customer:
 * a gender icon, the customer's name and their contact information.
 *
 * @param customerData The [CustomerData] object to be displayed.
 * @param callbacks An instance of [CustomerFilterCallbacks] to handle user interactions (e.g., clicks).
 */
@Composable
fun CustomerItem(customerData: CustomerData, callbacks: CustomerFilterCallbacks) {

    // Dynamically select the appropriate icon resource based on the customer's gender.
    val iconRes = when (customerData.gender) {
        "Male" -> R.drawable.ic_man
        "Female" -> R.drawable.ic_woman
        else -> R.drawable.ic_transgender
    }

    // The Divider sits inside this column, so every row, including the last, is followed by a
    // separator.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ){
        // Main container for the customer's details.
        Row(
            modifier = Modifier
                .clickable { callbacks(customerData) }
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 20.dp size keeps rows aligned whatever the drawable's own size. The else
            // branch covers every gender value other than the two exact, case-sensitive strings.
            Icon(
                modifier = Modifier.size(20.dp),
                painter = painterResource(iconRes),
                contentDescription = null // Decorative icon
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = customerData.name,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.width(16.dp))
            // Display contact information.
            Text(
                text = customerData.phone,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = LocalContentColor.current.copy(alpha = 0.6f)
                )
            )
        }
        Divider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.22f)
        )
    }
}

/**
 * A list of customers
 * @param showEmptyMessage Passed to the content shown when the list is empty
 * @param customers The list of customer
 * @param callbacks A callback for the actions
 */
@Composable
fun CustomerList(showEmptyMessage: Boolean, customers: List<CustomerData>, callbacks: CustomerFilterCallbacks) {
    // Use LazyColumn for efficient rendering of long lists of customers.
    LazyColumn() {
        // Display a fallback message if the customer list is empty.
        if (customers.isEmpty()) {
            // The list is already filtered, so a search with no matches shows the same fallback as
            // having no customers at all.
            item { CustomerListItem(showEmptyMessage).invoke(this) }
        }
        // Render each customer in the list using the CustomerItem composable.
        items(customers) { CustomerItem(it, callbacks) }
    }
}

/**
 * Displays the content for the bottom sheet, which shows the list of all customers.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DisplayCustomers(showEmptyMessage: Boolean, dataList: List<CustomerData>, detailState: DetailsFormState, scaffoldState: BottomSheetScaffoldState, scope: CoroutineScope) {
    // Remembered so the search text survives recomposition. It starts empty, and an empty query
    // matches every customer because every string contains the empty string.
    val query =  remember { mutableStateOf("") }
    // Read during composition, since CompositionLocals are only reachable there, and handed to the
    // callbacks built below.
    val context = LocalContext.current

    // The main column for the bottom sheet's content.
    Column(
        modifier = Modifier.fillMaxHeight(fraction = 0.5f),
        verticalArrangement = Arrangement.Top
    ) {
        // The search bar is at the top.
        SearchBar(query.value){ query.value = it }
        // The customers matching the query, sorted and delegated to the CustomerList composable.
        CustomerList(
            showEmptyMessage = showEmptyMessage,
            customers = ArrayList<CustomerData>().apply {
                // Filtering runs on every recomposition, so each keystroke reapplies it to the
                // full dataList. The sort uses plain String order, which is case-sensitive: "Zoe"
                // sorts before "adam".
                dataList.forEach { customerData ->
                    // Keep customers whose name or phone contains the query, ignoring case.
                    if(
                        customerData.name.contains(query.value, ignoreCase = true) ||
                        customerData.phone.contains(query.value, ignoreCase = true)
                    ){ add(customerData) }
                }
            }.sortedWith(compareBy<CustomerData> { it.name }),
            callbacks =  CustomerFilterCallbacks(scope, detailState, context, scaffoldState, 1),
        )
    }
}

/**
 * Holds no state of its own: the field always shows query, so typed text appears only after the
 * caller stores it through onQueryChanged.
 */
@Composable
fun SearchBar(
    query:String, //The value inside the TextField
    onQueryChanged: (String) -> Unit, //Will relay the state change
) {
    TextField(
        value = query,
        onValueChange = onQueryChanged, //When value changes, run this lambda
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Search") }
    )
}
