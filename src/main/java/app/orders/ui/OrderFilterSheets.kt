/*
 * Renders a card that lets the user pick an order sort key and flip the sort direction for one
 * store. OrderFilterSheet turns the four sort keys into localized labels, hands those labels to
 * RadioButtonGroup, and maps the label the user taps back to a key. A chosen key goes first to the
 * view model's filter selection for the store's id and then to the caller's callback, while a
 * direction flip goes only to the direction callback. The current key and direction both come from
 * the parameters, so the caller must hold them and pass the updated values back for the card to
 * show a change.
 */
package app.orders.ui

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filters.updateFilterSelection
import com.welralix.oms.R
import app.viewmodel.OrderViewModel
import app.model.settings.StoreData

@Composable
fun OrderFilterSheet(
    orderState: OrderViewModel,
    selectedItemStore: StoreData,
    ascending: Boolean,
    selectedSortOption: String,
    onSortOptionSelected: (String) -> Unit,
    onsortAscending: (Boolean) -> Unit,
) {
    // These are plain locals rather than remembered state: every recomposition resets them from
    // the parameters, and writing them does not by itself redraw the arrow or the radio selection.
    var sortAscending = ascending
    var sortOption = selectedSortOption
    Spacer(modifier = Modifier.width(8.dp))
    Column(
        verticalArrangement = Arrangement.Top
    ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(
                        alpha = 0.1f
                    )
                ),
            ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(R.string.sort_by), style = MaterialTheme.typography.labelSmall)
                    Spacer(Modifier.weight(1f))
                    Icon(
                        modifier = Modifier.clickable {
                            // Flips the local copy and reports the new value, so with ascending
                            // true the callback receives false.
                            sortAscending = !sortAscending
                            onsortAscending(
                                sortAscending
                            )
                        },
                        painter = painterResource(
                            id = if (sortAscending) {
                                R.drawable.arrow_upward
                            } else {
                                R.drawable.arrow_downward
                            }
                        ),
                        contentDescription = "Sort order"
                    )
                }

                val dateLabel = stringResource(R.string.dateStr)
                val nameLabel = stringResource(R.string.name)
                val progressLabel = stringResource(R.string.progress)
                val emailLabel = stringResource(R.string.email)

                // Keys are the sort values passed to the store filter and the caller, and values
                // are what the user sees. mapOf keeps insertion order, so the options appear as
                // date, name, progress, then the email label, which stands for the "creator" key.
                val labelMap = mapOf(
                    "date" to dateLabel,
                    "name" to nameLabel,
                    "progress" to progressLabel,
                    "creator" to emailLabel
                )

                // A key missing from the map gives an empty label. A label with no match maps back
                // to an empty key. If two labels resolve to the same text, the lookup returns the
                // earlier key. The store's row gets the key before the caller's callback runs.
                RadioButtonGroup(
                    options = labelMap.values.toList(),
                    selectedOption = labelMap[sortOption].orEmpty(),
                    onOptionSelected = { updatedValue ->
                        // Map the shown label back to its sort key
                        sortOption = labelMap.entries.firstOrNull { it.value == updatedValue }?.key ?: ""
                        orderState.updateFilterSelection(
                            selectedItemStore.id,
                            sortOption,
                        )
                        onSortOptionSelected(sortOption)
                    }
                )
            }
            }
    }
}

/**
 * Draws one selectable row per option and reports the tapped label. Which row looks selected
 * depends only on selectedOption, compared by exact text, so the caller decides when the highlight
 * moves.
 */
@Composable
fun RadioButtonGroup(
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    var selected by remember { mutableStateOf(selectedOption) }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Rows follow the order of options, and an empty list draws nothing.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (option == selectedOption),
                        onClick = {
                            selected = option
                            onOptionSelected(option)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button and its enclosing selectable row run the same two steps, so tapping
                // either reports the same label. For example, tapping the name label leads the
                // sheet to store and report the key "name".
                RadioButton(
                    selected = (option == selectedOption),
                    onClick = {
                        selected = option
                        onOptionSelected(option)
                    }
                )
                Text(
                    text = option,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
