package app.ui.showcase

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.delay

/** Grows the showcase's outer circle from its start size to full size. */
suspend fun runTargetAnimation(outerAnimatable: Animatable<Float, AnimationVector1D>) {
    outerAnimatable.snapTo(0.6f)
    outerAnimatable.animateTo(1f, tween(500))
}

/**
 * Runs pulse [index] around the target for ever; the second pulse starts half a period after the
 * first.
 */
suspend fun runPulseAnimation(
    index: Int,
    animatable: Animatable<Float, AnimationVector1D>,
    animationSpec: InfiniteRepeatableSpec<Float>,
) {
    delay(index * 1000L)
    animatable.animateTo(1f, animationSpec)
}

/** Runs [onTargetClick] for a tap inside the target's bounds. */
suspend fun PointerInputScope.detectTargetTap(targetRect: Rect, onTargetClick: () -> Unit) {
    detectTapGestures { offset ->
        if (targetRect.contains(offset)) {
            onTargetClick()
        }
    }
}
