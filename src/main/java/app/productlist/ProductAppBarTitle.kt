/*
 * Fills the app bar's title slot with one of two contents chosen by isSearching: a search field
 * while searching, or a fixed title otherwise. The isSearching and searchQuery states, plus mode
 * and onQueryChange, are handed on to ProductSearchFieldContent, which receives the states as
 * mutable values.
 */
package app.productlist

import com.welralix.oms.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun ProductAppBarTitle(
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    onQueryChange: (String) -> Unit,
    mode: Int,
    isFiltered: Boolean
) {
    if (isSearching.value) {
        // Makes bodySmall the default text style for any text inside the search field that sets no
        // style of its own.
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodySmall) {
            ProductSearchFieldContent(
                mode = mode,
                onQueryChange = onQueryChange,
                searchQuery = searchQuery,
                isSearching = isSearching
            )
        }
    } else {
        Row(modifier = Modifier.Companion.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Companion.CenterVertically) {
            // isFiltered picks the filtered-products string over the library title.
            Text(
                text = stringResource(if (isFiltered) R.string.filtered_products_title else R.string.library_title),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
