package app.main

import androidx.compose.runtime.Composer
import app.signup.OverflowIconButton
import app.util.ConfirmLeaveAppDialog

/**
 * Recomposition callback that calls one of two composables with the stored arguments:
 * [kind] 0 calls `ConfirmLeaveAppDialog`, any other value calls `OverflowIconButton`.
 */
class ComposableDelegate(
    private val enabled: Boolean,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) {
            // The incoming changed value is not used. The stored flags, with bit 0 set, are passed
            // instead.
            UiHelpers.invokeComposable(composer, changedFlags or 1) { ConfirmLeaveAppDialog(enabled, onConfirm, onCancel) }
        } else {
            UiHelpers.invokeComposable(composer, changedFlags or 1) { OverflowIconButton(enabled, onConfirm, onCancel) }
        }
    }
}
