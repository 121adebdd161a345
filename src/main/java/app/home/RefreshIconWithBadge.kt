/*
 * Draws the refresh icon from state holders: iconResource picks the drawable, iconScale scales
 * both axes equally, iconTint colors it and the value of iconAlpha is applied as a Z rotation in
 * degrees. A 6 dp red dot is overlaid at the top-end corner while badgeCount is above zero.
 * Because each state's value is read here, any change to it recomposes the icon.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class RefreshIconWithBadge(
    val badgeCount: State<Int>,
    val iconResource: MutableState<Int>,
    val iconScale: MutableState<Float>,
    val iconTint: MutableState<Color>,
    val iconAlpha: State<Float>
) {
    @Composable
    operator fun invoke() {
        // Zero or negative counts both hide the dot; a count of 1 shows it, and no number is ever
        // drawn.
        val hasBadge = badgeCount.value > 0
        Box {
            val painter = painterResource(iconResource.value)
            Icon(
                painter = painter,
                contentDescription = "refresh",
                modifier = Modifier.graphicsLayer(
                    scaleX = iconScale.value,
                    scaleY = iconScale.value,
                    rotationZ = iconAlpha.value
                ),
                tint = iconTint.value
            )
            if (hasBadge) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                )
            }
        }
    }
}
