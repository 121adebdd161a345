/*
 * Holds the steps screen's refill effect and the label of its "add step" button. ProfileState runs
 * as a coroutine block and copies the stored step templates into the screen's editable
 * SnapshotStateList.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.steps.StepsData
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope

/** Refills the screen's reorderable copy of the step templates from the stored list. */
class ProfileState(
    private val steps: SnapshotStateList<StepsData>,
    private val stored: State<List<StepsData>>,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope argument is not used. The work is a plain copy with no suspension.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // Clearing first keeps a rerun of the effect from appending the stored steps twice.
        steps.clear()
        // If the stored list is empty, the screen's list stays empty. Changes to this list are
        // snapshot writes, so observers recompose.
        steps.addAll(stored.value)
    }
}

/** The "add step" button's label (StoreSettingsStepsScreen). */
val DrawContentLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.store_settings_add_step),
        style = MaterialTheme.typography.bodyLarge.copy(color = Color(0xfff1f0ed)),
    )
}
