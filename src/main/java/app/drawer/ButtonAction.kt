package app.drawer

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Click action of a drawer button that opens a dialog by raising its visibility state. kind is the
 * index it was built with (5: the restructure menu) and is not read; context is not read either.
 */
class ButtonAction(
    private val kind: Int,
    private val context: Context,
    private val dialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = true
    }
}
