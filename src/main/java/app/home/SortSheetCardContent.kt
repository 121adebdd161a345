/*
 * Draws the body of the sort sheet: a header row with a sort-order label and a clickable direction
 * icon, then a radio group of five sort options. The current key and direction come from shared
 * Ref holders. They are read while composing and are also passed, with the view model, sheetState
 * and a FilterChangeHandler, to the icon's FavoriteToggleAction and the group's
 * FilterOptionLambda.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.main.UiHelpers
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Neither Ref is Compose state, so their values are read directly each time this content is
 * composed.
 */
class SortSheetCardContent(
    val selectedKey: Ref.ObjectRef<String>,
    val ascending: Ref.BooleanRef,
    val navigator: OrderViewModel,
    val sheetState: StoreData,
    val onToggleOrder: FilterChangeHandler,
    val onSortSelected: FilterChangeHandler,
) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {
    /**
     * Delegates to UiHelpers.invokeComposable with the incoming composer and changed flags, and
     * the ColumnScope receiver goes unused.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = UiHelpers.invokeComposable(composer, changed) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.home_sort_order),
                    style = MaterialTheme.typography.labelSmall
                )
                // Weight 1f takes the row's remaining width, which pushes the icon to the far end.
                Spacer(modifier = Modifier.weight(1f))
                // Clicking calls a FavoriteToggleAction of kind 1 built with the ascending ref and
                // onToggleOrder.
                Icon(
                    painter = if (ascending.element) painterResource(R.drawable.sort_ascending)
                              else                   painterResource(R.drawable.sort_descending),
                    contentDescription = "Sort order",
                    modifier = Modifier.clickable(
                        onClick = FavoriteToggleAction(ascending, navigator, sheetState, onToggleOrder, 1)
                    )
                )
            }

            val sortPairs = arrayOf(
                Pair(
                    "date",
                    stringResource(R.string.home_sort_date)
                ),
                Pair(
                    "name",
                    stringResource(R.string.home_sort_name)
                ),
                Pair(
                    "progress",
                    stringResource(R.string.home_sort_progress)
                ),
                Pair(
                    "creator",
                    stringResource(R.string.home_sort_creator)
                ),
                Pair(
                    "status",
                    stringResource(R.string.home_sort_status)
                )
            )
            // mapOf keeps insertion order, so the labels appear as date, name, progress, creator,
            // status, and a repeated key would keep only its last label.
            val sortedMap: Map<String, String> = mapOf(*sortPairs)
            val radioLabels: List<String> = sortedMap.values.toList()
            // For example, key "name" yields its localized label, while a key missing from the map
            // falls back to an empty label.
            val groupSelectedLabel = sortedMap.get(selectedKey.element) ?: ""

            // The same sortedMap and selectedKey ref go to the selection callback, which keeps its
            // keys in step with the labels shown.
            RadioButtonGroup(
                radioLabels,
                groupSelectedLabel,
                FilterOptionLambda(
                    sortedMap,
                    navigator,
                    sheetState,
                    selectedKey,
                    onSortSelected,
                    1
                )
            )
        }
    }
}
