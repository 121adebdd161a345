/*
 * Draws the vertical "more options" icon, optionally flipped horizontally, with a small
 * error-colored dot in the top-end corner when showBadge is true. The badge is drawn after the
 * icon inside the same Box, so it sits on top of it.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.billing.AppConstants

class MoreOptionsIcon(
    val mirrored: Boolean,
    val showBadge: Boolean
) {
    @Composable
    operator fun invoke() {
        Box {
            val painter = painterResource(R.drawable.ic_more_vert_24)
            Icon(
                painter = painter,
                contentDescription = "More options",
                modifier = if (mirrored) {
                    Modifier.scale(
                        scaleX = -1.0f,
                        scaleY = 1.0f
                    )
                } else {
                    Modifier
                }
            )
            if (showBadge) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(AppConstants.colorError)
                )
            }
        }
    }
}
