package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.details.PickerDialogDisposable

/**
 * Dispose step of a picker dialog's effect (app.details.PickerDialogs): closes the platform dialog
 * held in [dialog] when the picker leaves. Kind 23 holds a date dialog, 24 a time dialog.
 */
class DisposeLambda(
    private val dialog: MutableState<Any?>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        PickerDialogDisposable(dialog, if (kind == 23) 0 else 1)
}
