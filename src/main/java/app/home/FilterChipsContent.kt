// updateChangedFlags is a published-API internal of Compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.main.UiHelpers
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
                UiHelpers.invokeComposable(composer, updatedFlags) { RadioButtonGroup(items, label, onSelect) }
            }
            else -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                // Here onSelect must be a FilterOptionLambda, and any other function type fails
                // the cast.
                UiHelpers.invokeComposable(composer, updatedFlags) { app.orders.ui.RadioButtonGroup(items, label, onSelect as FilterOptionLambda) }
            }
        }
    }
}
