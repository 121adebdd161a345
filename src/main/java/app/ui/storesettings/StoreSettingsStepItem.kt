/*
 * Draws one step as a full-width clickable card with a top gap and a light elevation. The caller's
 * modifier comes first in the chain, so anything it carries applies outside these settings. The
 * body comes from StoreSettingsStepItemContent, which receives the three drag callbacks and the
 * step. The click handler covers the whole card.
 */
package app.ui.storesettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.steps.StepsData

@Composable
fun StoreSettingsStepItem(
    step: StepsData,
    modifier: Modifier,
    onDragStarted: () -> Unit,
    onDragStopped: (Float) -> Unit,
    onDragDelta: (Float) -> Unit,
    onClick: () -> Unit
) {
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.secondaryContainer
    )
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clickable(onClick = onClick),
        colors = cardColors,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = { StoreSettingsStepItemContent(onDragDelta, onDragStarted, onDragStopped, step)(this) }
    )
}
