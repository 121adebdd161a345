/*
 * Holds one step's data, modifier and its edit, move and remove callbacks. Invoking it draws
 * StoreSettingsStepItem with them, passed in the same order.
 */
package app.ui.storesettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.steps.StepsData

class StoreSettingsStepItemWrapper(
    private val item: StepsData,
    private val modifier: Modifier,
    private val onEdit: () -> Unit,
    private val onMoveUp: (Float) -> Unit,
    private val onMoveDown: (Float) -> Unit,
    private val onRemove: () -> Unit
) {
    @Composable
    operator fun invoke() {
        StoreSettingsStepItem(
            item,
            modifier,
            onEdit,
            onMoveUp,
            onMoveDown,
            onRemove
        )
    }
}
