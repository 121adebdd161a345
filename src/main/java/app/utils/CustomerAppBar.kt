package app.utils

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import customer.ui.AppBarNavigationIcon
import customer.ui.AppBarTitleContent
import kotlinx.coroutines.CoroutineScope

/**
 * Top bar of the customer list: the title, or the search field while searching (each keystroke goes
 * to [onSearchQueryChanged]); the back arrow ([mirrored] flips it); the search toggle and the button
 * [onSheet] that opens the sort sheet. The search flag and query live only in this composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun customerAppBar(
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController,
    mirrored: Boolean,
    onSheet: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
) {
    val isSearching = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    TopAppBar(
        title = { AppBarTitleContent(0, onSearchQueryChanged, isSearching, searchQuery).invoke() },
        navigationIcon = { AppBarNavigationIcon(isSearching, navController, mirrored, 0).invoke() },
        actions = {
            IconButton(onClick = {
                // Closing the search also clears the query, so the whole list shows again.
                if (isSearching.value) {
                    searchQuery.value = ""
                    onSearchQueryChanged("")
                }
                isSearching.value = !isSearching.value
            }) {
                Icon(if (isSearching.value) Icons.Default.Close else Icons.Default.Search, contentDescription = "Search")
            }
            IconButton(onClick = onSheet) {
                Icon(Icons.Default.FilterList, contentDescription = "Sort")
            }
        },
    )
}
