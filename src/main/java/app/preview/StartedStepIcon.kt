/*
 * Draws the rounded_trip_origin_24 drawable at 16 dp. When mirrored is true, an x scale of -1
 * flips it horizontally before sizing.
 */
package app.preview

import com.welralix.oms.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun StartedStepIcon(
    mirrored: Boolean
) {
    Icon(
        painter = painterResource(R.drawable.rounded_trip_origin_24),
        contentDescription = "Started",
        modifier = Modifier.let { if (mirrored) it.scale(-1f, 1f) else it }.size(16.dp)
    )
}
