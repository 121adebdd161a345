package customer.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Trailing icon of a search field: clears the query, reports the empty query and closes the
 * search. changeKey is the caller's recomposition flags and is not read.
 */
class SearchTrailingIconContent(
    private val queryState: MutableState<String>,
    private val onQueryChange: (String) -> Unit,
    private val focusState: MutableState<Boolean>,
    private val changeKey: Int,
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = {
            queryState.value = ""
            onQueryChange("")
            focusState.value = false
        }) {
            Icon(Icons.Default.Close, contentDescription = "Close search")
        }
    }
}
