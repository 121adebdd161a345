/*
 * Applies the animated scale to both axes and the animated offsets to translation on a graphics
 * layer, but only when second is true.
 */
package imagezoom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(
    val second: Boolean,
    val animatedScale: State<Float>,
    val animatedOffsetX: MutableState<Float>,
    val animatedOffsetY: MutableState<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(it: GraphicsLayerScope) {
        // When second is false nothing is set, so the layer keeps its default scale of 1 and zero
        // translation.
        if (second) {
            it.apply {
                scaleX = animatedScale.value
                scaleY = animatedScale.value
                translationX = animatedOffsetX.value
                translationY = animatedOffsetY.value
            }
        }
    }

}
