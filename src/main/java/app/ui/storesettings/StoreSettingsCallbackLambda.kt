/*
 * When invoked, writes a fixed Int to one of two targets: kind 0 sets the view model's
 * selectedValueFlow, and any other kind sets a MutableState.
 */
package app.ui.storesettings

import androidx.compose.runtime.MutableState
import app.viewmodel.OrderViewModel

class StoreSettingsCallbackLambda(
    private val target: Any,
    private val value: Int,
    private val callbackKind: Int
) : () -> Unit {
    override fun invoke() {
        when (callbackKind) {
            0 -> {
                // The target must match the kind, because this cast throws when the target is not
                // an OrderViewModel.
                val settings = target as OrderViewModel
                settings.selectedValueFlow.value = value
            }
            else -> {
                val settings = target as MutableState<Int>
                settings.value = value
            }
        }
    }
}
