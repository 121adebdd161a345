/*
 * Draws one step row: a drag handle icon followed by the step name. Vertical drags on the handle
 * go back to the caller through three callbacks. onDragStart fires when a drag begins, onDrag
 * receives each pixel delta, and onItemMove receives the release velocity when the drag stops.
 * This leaves position tracking and the actual reordering to the caller.
 */
package app.ui.storesettings

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.details.isArabic
import app.steps.StepsData
import com.welralix.oms.R

class StoreSettingsStepItemContent(
    private val onDrag: (Float) -> Unit,
    private val onDragStart: () -> Unit,
    private val onItemMove: (Float) -> Unit,
    private val item: StepsData
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // rememberDraggableState keeps the latest onDrag lambda, so a new callback passed on
            // recomposition is used without recreating the state.
            val state = rememberDraggableState(onDrag)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the icon carries the draggable modifier, so drags that start on the name
                // text do nothing. startDragImmediately skips touch slop, so even a small movement
                // on the handle starts a drag.
                Icon(
                    painter = painterResource(R.drawable.icon_drag),
                    contentDescription = "Drag handle",
                    modifier = Modifier.draggable(
                        state = state,
                        orientation = Orientation.Vertical,
                        startDragImmediately = true,
                        onDragStarted = { onDragStart() },
                        onDragStopped = { onItemMove(it) }
                    )
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Direction is chosen per name. A name for which isArabic returns true is laid out
                // right-to-left, and any other name left-to-right. With weight 5 and no weighted
                // siblings, the text takes all remaining row width.
                Text(
                    item.name,
                    modifier = Modifier.weight(5f),
                    style = MaterialTheme.typography.labelMedium.copy(
                        textDirection = if (item.name.isArabic()) TextDirection.Rtl else TextDirection.Ltr
                    )
                )
            }
        }
    }
}
