/*
 * Draws the customer-list sort controls and writes each choice back to the store row. It keeps two
 * observable values in the shared CustomerState. showDialog holds the sort direction and email
 * holds the selected sort key. Each value is changed at once on the click, which recomposes the
 * icon or the radio selection. The store write for each change is launched separately on
 * Dispatchers.IO in viewModelScope, so it can still be running after the sheet recomposes or
 * closes.
 */
package customer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.welralix.oms.R
import app.home.RadioButtonGroup
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreRemoveTask
import app.viewmodel.StoreUpdateTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bottom-sheet filter panel for the customer list.
 *
 * A card holds a row with the sort label and a clickable sort-order icon whose
 * drawable depends on [CustomerState.showDialog], followed by a radio-button
 * group of the four sort options. Selecting an option resolves its key, launches
 * [StoreRemoveTask] on the view-model's scope for the given store and stores the
 * key in [CustomerState.email].
 */
@Composable
fun CustomerBottomSheetFilters(customerState: CustomerState, viewModel: OrderViewModel,
    store: StoreData,
) {

    // The outer Row holds a single Column with weight 1f, so the card takes the full width that is
    // left after the 8.dp padding.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,

        ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(
                        alpha = 0.1F
                    ),
                ),
            ) {
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(R.string.label_sort),
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // The weighted Spacer takes up all the free width, which pushes the sort
                        // icon to the right edge after the label.
                        Spacer(Modifier.weight(1f))
                        // The drawable shown depends only on showDialog; a click flips it and
                        // saves it on the store row (sortAscendingCustomer).
                        Icon(
                            painter = if (customerState.showDialog.value) painterResource(id = 0x7f0700E2) else painterResource(id = 0x7f0700E3),
                            contentDescription = "Sort order",
                            modifier = Modifier.clickable {
                                // The flip happens before the launch, so both the drawable and the
                                // saved value use the new direction.
                                customerState.showDialog.value = !customerState.showDialog.value
                                // The new value is copied into a local before the coroutine
                                // starts, so the task gets the direction set by this click even if
                                // showDialog is changed again before the IO work runs.
                                val ascending = customerState.showDialog.value
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    StoreUpdateTask(viewModel, store.id, ascending).run()
                                }
                            }
                        )
                    }
                    // Each pair links a fixed key, which is what gets stored, to a localized
                    // label, which is what gets shown. The order of the pairs sets the order of
                    // the radio buttons.
                    val labels = arrayOf(
                        "total" to stringResource(id = R.string.label_total),
                        "name" to stringResource(id = R.string.label_name),
                        "cost" to stringResource(id = R.string.label_cost),
                        "owned" to stringResource(id = R.string.label_own),
                    )
                    // mapOf keeps the order in which entries were inserted, so values.toList()
                    // lists the buttons as total, name, cost, owned. If two labels resolved to the
                    // same text, first{} in onSelect would always return the earlier key.
                    val labelMap = mapOf(*labels)
                    // selectedValue turns the stored key back into its label. A null or unknown
                    // key falls back to the empty string instead of throwing.
                    RadioButtonGroup(
                        list = labelMap.values.toList(),
                        selectedValue = labelMap[customerState.email.value] ?: "",
                        onSelect = { selectedOption ->
                            val selectedKey = labelMap.entries.first { it.value == selectedOption }.key
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                // Only the key goes to the background task. The state assignment
                                // after the launch runs right away on the click, without waiting
                                // for the task.
                                StoreRemoveTask(viewModel, store.id, selectedKey).run()
                            }
                            customerState.email.value = selectedKey
                        },
                    )
                }

            }
        }
    }
}
