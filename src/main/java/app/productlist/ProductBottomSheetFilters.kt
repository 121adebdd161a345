/*
 * Renders a product-list sort panel as one tinted card with a header row and a radio group of four
 * sort keys. The header's arrow icon toggles productState between its open and closed values.
 * Picking a radio label maps it back to its key, stores that key in productState.code and sends it
 * to saveProductSort with the store data and the current isExpanded flag. The header and the radio
 * group both read productState, so they stay in step through it.
 */
package app.productlist

import com.welralix.oms.R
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
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

/**
 * The option labels come from string resources and are rebuilt on each recomposition, so they
 * follow the current locale.
 */
@Composable
fun ProductBottomSheetFilters(
    productState: DialogState,
    onFilterAction: OrderViewModel,
    onSortAction: StoreData
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // This column is the row's only child, so weight(1f) gives it the full width left after
        // the 8dp padding.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            // The card is filled with onSecondaryContainer at 10% alpha, so the panel stands out
            // only faintly from the sheet behind it.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.1f))
            ) {
                Column(
                    modifier = Modifier.padding(8.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.sort_order),
                            style = MaterialTheme.typography.labelSmall
                        )
                        Spacer(Modifier.weight(1f))
                        // The icon shows a drop-down arrow while expanded and a right arrow while
                        // closed, and it is the only control here that changes expansion.
                        Icon(
                            painter = if (productState.isExpanded()) painterResource(R.drawable.outline_arrow_drop_down_24) else painterResource(
                                R.drawable.outline_arrow_right_24
                            ),
                            contentDescription = "Sort order",
                            modifier = Modifier
                                .clickable {
                                    // isExpanded() picks either close() or open(), and that call's
                                    // result becomes the new productState.value.
                                    productState.value = try {
                                        if (productState.isExpanded()) {
                                            productState.close()
                                        } else {
                                            productState.open()
                                        }
                                    } catch (_: NullPointerException) {
                                        // If either call throws NullPointerException, the value
                                        // falls back to EditState.NONE and the click does not
                                        // crash.
                                        EditState.NONE
                                    }
                                }
                        )
                    }
                    // Sort keys mapped to their display labels
                    val fsOptions = mapOf(
                        "name" to stringResource(R.string.list_name),
                        "price" to stringResource(R.string.price),
                        "unit" to stringResource(R.string.unit),
                        "active" to stringResource(R.string.active),
                    )
                    // The stored code picks the highlighted label: "price" shows the price label,
                    // while "" or any unknown code falls back to the "name" label. A click is
                    // matched back by label text, so the price label yields "price", and duplicate
                    // labels would resolve to the first key.
                    radioButtonGroup(
                        fsOptions.values.toList(),
                        selected = fsOptions[productState.code.value] ?: fsOptions.getValue("name"),
                        onClick = { label ->
                            val code = fsOptions.entries.firstOrNull { it.value == label }?.key
                            productState.code.value = code ?: ""
                            if (code?.isNotEmpty() == true) {
                                // Runs only for a non-empty code, so an unknown label leaves the
                                // store's saved sort as it is.
                                onFilterAction.saveProductSort(onSortAction, code, productState.isExpanded)
                            }
                        }
                    )
                }
            }
        }
    }
}
