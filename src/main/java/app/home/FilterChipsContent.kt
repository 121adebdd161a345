package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.orders.ui.OrderFilterSheets
import kotlin.jvm.internal.Lambda

class FilterChipsContent(
    val items: List<String>,
    val label: String,
    val onSelect: (String) -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    // Re-runs the radio group with the given composer when its scope recomposes
    override fun invoke(composer: Composer, i: Int) {
        // The incoming flags in i are ignored. The flags captured at creation, with the lowest bit
        // set, are passed on instead.
        when (kind) {
            0 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                radioButtonGroup(items, label, onSelect, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                // Here onSelect must be a DeleteActionContent, and any other function type fails
                // the cast.
                OrderFilterSheets.RadioButtonGroup(items, label, onSelect as DeleteActionContent, composer, updatedFlags)
            }
        }
    }
}
