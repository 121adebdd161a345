/*
 * Measures how much vertical room remains below a laid-out node inside its parent and publishes it
 * in dp through heightState, so the object can serve as a layout-coordinates callback. Every
 * caseIndex runs the same computation.
 */
package app.customerdetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Stores the space left between the bottom of the node and the bottom of its parent. */
class BottomSpaceCalculator(
    val density: Density,
    val heightState: MutableState<Dp>,
    val caseIndex: Int,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coords: LayoutCoordinates) {
        when (caseIndex) {
            0 -> {
                // The node's bottom edge in parent pixels is its top offset plus its height; for
                // example, a top of 300 and a height of 200 give 500.
                val bottomPx = coords.positionInParent().y + coords.size.height
                val bottomDp = with(density) { bottomPx.toDp() }

                val totalHeightPx = coords.parentCoordinates
                    ?.let { with(density) { it.size.height.toDp() } }

                // Parent height minus node bottom: at density 1, an 800 px parent and a 500 px
                // bottom leave 300 dp. The node needs parent coordinates, or `!!` throws.
                heightState.value = totalHeightPx!! - bottomDp
            }
            else -> {
                val bottomPx = coords.positionInParent().y + coords.size.height
                val bottomDp = with(density) { bottomPx.toDp() }

                val totalHeightPx = coords.parentCoordinates
                    ?.let { with(density) { it.size.height.toDp() } }

                heightState.value = totalHeightPx!! - bottomDp
            }
        }
    }
}
