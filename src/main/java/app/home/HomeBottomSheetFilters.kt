/*
 * Builds a filter panel with a group card and a sort card side by side. Each card gets its current
 * option, its ascending flag, the view model, the store data and two change handlers. The current
 * values are boxed in fresh Ref holders before they are passed on, and the card contents come from
 * other composables. RadioButtonGroup draws one radio row per label and reports a click through
 * onSelect. The highlighted row is whatever selectedValue the caller passes next.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Ref
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

@Composable
fun HomeBottomSheetFilters(
    groupAscending: Boolean,
    viewModel: OrderViewModel,
    storeData: StoreData,
    selectedGroupOption: String,
    sortAscending: Boolean,
    selectedSortOption: String,
    onSortSelected: FilterChangeHandler,
    onGroupSelected: FilterChangeHandler,
    onSortToggle: FilterChangeHandler,
    onGroupToggle: FilterChangeHandler
) {
        // Filters Section
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Group Section
            Card(
                modifier = Modifier.weight(1f),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.1f)) // Background color
            ) {
                // The group card gets the group option and its direction in new Ref holders, built
                // again on every recomposition, with the toggle handler passed before the
                // selection handler.
                FilterCardContent(
                    Ref.ObjectRef<String>().apply { element = selectedGroupOption },
                    Ref.BooleanRef().apply { element = groupAscending },
                    viewModel,
                    storeData,
                    onGroupToggle,
                    onGroupSelected
                )
            }

            // Fixed gap between the two equally weighted cards.
            Spacer(modifier = Modifier.width(8.dp))

            // Sort Section
            Card(
                modifier = Modifier.weight(1f),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.1f)) // Background color
            ) {
                // Unlike the group card, the sort content is returned as a value and then invoked
                // with this row scope, the current composer and 0.
                SortSheetCardContent(
                    Ref.ObjectRef<String>().apply { element = selectedSortOption },
                    Ref.BooleanRef().apply { element = sortAscending },
                    viewModel,
                    storeData,
                    onSortToggle,
                    onSortSelected
                ).invoke(this, currentComposer, 0)
            }
        }
}

@Composable
fun RadioButtonGroup(
    list: List<String>, selectedValue :String, onSelect: (String) -> Unit
){
    // Kept across recompositions without a key, so only the first selectedValue seeds it.
    var selectedOption by remember { mutableStateOf(selectedValue) }

    Column(verticalArrangement = Arrangement.Top) {
        // One full-width selectable row per label, with no deduplication, so a repeated label
        // gives two rows that highlight together.
        list.forEach { label ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (label == selectedValue),
                        onClick = { selectedOption = label
                            onSelect(label) }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button and its row mark selection from selectedValue, not selectedOption, so
                // the checked item changes only once the caller passes a new value.
                RadioButton(
                    selected = (label == selectedValue),
                    onClick =  { selectedOption = label
                        onSelect(selectedOption )}
                )
                Text(text = label, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
