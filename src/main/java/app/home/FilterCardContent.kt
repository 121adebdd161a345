/*
 * Draws a sort row and a filter radio group for one store, and writes each choice both into
 * caller-owned Ref holders and to the view model. The sort icon flips the shared ascending flag,
 * saves it under the store id and reports it. The radio group shows localized labels and passes
 * the chosen label to FilterOptionLambda, which maps it back to a key, saves it and reports it.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import kotlin.jvm.internal.Ref

/**
 * Card content of the home bottom sheet: sort direction toggle and filter choice.
 */
@Composable
fun ColumnScope.FilterCardContent(
    selectedFilter: Ref.ObjectRef<String>, ascending: Ref.BooleanRef,
    viewModel: OrderViewModel,
    orderRef: StoreData,
    onToggle: (Boolean) -> Unit,
    onSelect: (String) -> Unit
) {
    // The parameters are Ref holders, so writes to .element here and in FilterOptionLambda are
    // seen by the caller that owns them.
    val selected = selectedFilter
    val isAscending = ascending
    val swipeOrder = orderRef
    val onToggleSortOrder = onToggle
    val onFilterChange = onSelect

    Column(
        modifier = Modifier.padding(8.dp).fillMaxWidth(),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.sort_by),
                style = MaterialTheme.typography.labelSmall
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(
                    id = if (isAscending.element) R.drawable.ic_sort_ascending
                    else R.drawable.ic_sort_descending
                ),
                contentDescription = "Group order",
                modifier = Modifier.clickable {
                    // The flag is flipped before it is saved and reported, so both see the new
                    // value. It is a plain field, not Compose state, so the icon changes only when
                    // something recomposes this card.
                    isAscending.element = !isAscending.element
                    viewModel.sortActions.setSortAscending(
                        swipeOrder.id,
                        isAscending.element
                    )
                    onToggleSortOrder(isAscending.element)
                }
            )
        }

        // Keys are the stored filter values and the map values are the labels shown. Labels must
        // stay distinct because the choice is mapped back by label; for example, the time label
        // becomes the key "date".
        val filterOptions = mapOf(
            "all" to stringResource(R.string.Filter_all),
            "date" to stringResource(R.string.time),
            "progress" to stringResource(R.string.progress),
            "creator" to stringResource(R.string.creator),
            "status" to stringResource(R.string.status)
        )

        // A key missing from the map selects the empty label, so no option appears chosen. Mode 0
        // saves the filter off the main thread.
        RadioButtonGroup(
            filterOptions.values.toList(),
            filterOptions[selected.element] ?: "",
            FilterOptionLambda(filterOptions, viewModel, swipeOrder, selected, onFilterChange, 0),
        )
    }
}
