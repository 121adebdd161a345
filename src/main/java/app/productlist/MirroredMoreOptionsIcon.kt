/*
 * Draws the ic_selection_more drawable labeled "More options", mirrored through a -1 x-scale when
 * isRtl is true and left unscaled otherwise.
 */
package app.productlist

import com.welralix.oms.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource

@Composable
fun MirroredMoreOptionsIcon(isRtl: Boolean) {
    Icon(painterResource(R.drawable.ic_selection_more), "More options", Modifier.Companion.then(if (isRtl) Modifier.Companion.scale(scaleX = -1f, scaleY = 1f) else Modifier.Companion))
}
