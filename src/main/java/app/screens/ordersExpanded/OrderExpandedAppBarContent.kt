/*
 * Supplies the three slots of the expanded orders screen's top bar, all driven by one shared
 * isSearchActive state. The actions flip that state, and the title switches between plain text and
 * a search field on it. The navigation icon reads it to decide whether back closes the search or
 * leaves the screen.
 */
package app.screens.ordersExpanded

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.welralix.oms.R

/** Title of the expanded orders screen, or its search field while searching. */
@Composable
fun OrderExpandedTitle(
    isSearchActive: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    onSearchQueryChanged: (String) -> Unit,
    mirrored: Boolean,
) {
    if (isSearchActive.value) {
        // Each keystroke writes the query state first and then calls onSearchQueryChanged with the
        // same text. The field and the caller therefore always see the same value.
        TextField(
            value = searchQuery.value,
            onValueChange = {
                searchQuery.value = it
                onSearchQueryChanged(it)
            },
            singleLine = true,
            placeholder = { Text(stringResource(R.string.orders_search_hint)) }
        )
    } else {
        Text(stringResource(R.string.orders))
    }
}

/** Back arrow: closes the search first, otherwise goes up one screen. */
@Composable
fun OrderExpandedNavigationIcon(
    isSearchActive: MutableState<Boolean>,
    navController: NavController,
    mirrored: Boolean,
) {
    // While search is open, a tap only sets isSearchActive to false, which turns the title back
    // into plain text. A second tap then navigates up.
    IconButton(onClick = {
        if (isSearchActive.value) isSearchActive.value = false else navController.navigateUp()
    }) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}

/** Search toggle and, when given, the button that opens the list options. */
@Composable
fun RowScope.OrderExpandedActions(
    isSearchActive: MutableState<Boolean>,
    options: (() -> Unit)?,
    mirrored: Boolean,
) {
    // One button both opens and closes the search; its icon shows Close while the search is open
    // and Search otherwise.
    IconButton(onClick = { isSearchActive.value = !isSearchActive.value }) {
        Icon(if (isSearchActive.value) Icons.Default.Close else Icons.Default.Search, contentDescription = "Search")
    }
    // When options is null, no overflow button is drawn at all.
    if (options != null) {
        IconButton(onClick = options) {
            Icon(Icons.Default.MoreVert, contentDescription = "Options")
        }
    }
}
