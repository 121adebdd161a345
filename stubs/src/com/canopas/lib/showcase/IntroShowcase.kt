// Stand-in for the library com.canopas.intro-showcase-view (package com.canopas.lib.showcase), which
// the Maven registry does not serve: only the members this project calls, written from its callers.
package com.canopas.lib.showcase

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Shows [content]; while [showIntroShowCase] is true, the current target of [state] is shown over a
 * dimmed screen with its tooltip. A tap moves to the next target; after the last one
 * [onShowCaseCompleted] is called.
 */
@Composable
fun IntroShowcase(
    showIntroShowCase: Boolean,
    onShowCaseCompleted: () -> Unit,
    dismissOnClickOutside: Boolean = false,
    state: IntroShowcaseState = rememberIntroShowcaseState(),
    content: @Composable IntroShowCaseScope.() -> Unit,
) {
    val scope = remember(state) { IntroShowCaseScope(state) }
    Box {
        scope.content()
        if (showIntroShowCase) {
            val target = state.currentTarget
            // A target that has left the screen has no bounds to show.
            if (target != null && target.coordinates.isAttached) {
                // The overlay covers what the content covers, nothing more.
                ShowcaseOverlay(target, Modifier.matchParentSize()) {
                    if (dismissOnClickOutside || !state.next()) {
                        state.reset()
                        onShowCaseCompleted()
                    }
                }
            }
        }
    }
}

@Composable
private fun ShowcaseOverlay(target: IntroShowcaseTargets, modifier: Modifier, onTap: () -> Unit) {
    // Positions are taken relative to the overlay, which need not start at the window's corner.
    val overlayCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val targetRect = overlayCoordinates.value
        ?.takeIf { it.isAttached && target.coordinates.isAttached }
        ?.localBoundingBoxOf(target.coordinates)
        ?: target.coordinates.boundsInRoot()
    val maxDimension = max(target.coordinates.size.width, target.coordinates.size.height)
    val targetRadius = maxDimension / 2f + 40f
    val fade = remember(target) { Animatable(0f) }
    LaunchedEffect(target) { fade.animateTo(1f, tween(300)) }
    val outerOffset = remember { mutableStateOf(targetRect.center) }
    val outerRadius = remember { mutableStateOf(0f) }
    val contentOffsetY = remember { mutableStateOf(0f) }
    Box(
        modifier = modifier
            .testTag("introShowcaseOverlay")
            .onGloballyPositioned { overlayCoordinates.value = it }
            .pointerInput(target) { detectTapGestures { onTap() } }
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen),
            onDraw = ShowcaseBackgroundDrawer(
                target, fade, emptyList(), targetRadius, targetRect, outerOffset, outerRadius, maxDimension
            ),
        )
        Box(
            modifier = Modifier
                .offset(y = with(LocalDensity.current) { contentOffsetY.value.toDp() })
                .onGloballyPositioned(
                    ShowcaseContentPlacer(
                        ShowcaseCircleMeasure(targetRect, false, targetRadius, outerOffset, outerRadius),
                        targetRect,
                        targetRadius,
                        contentOffsetY,
                    )
                )
                .padding(16.dp)
        ) {
            target.content(this)
        }
    }
}

/**
 * Draws the dimmed background in the target's style, a ring for each pulse value in [dys] (0..1)
 * and clears a circle of [targetRadius] around the target.
 */
class ShowcaseBackgroundDrawer(
    private val target: IntroShowcaseTargets,
    private val outerAnimatable: Animatable<Float, AnimationVector1D>,
    private val dys: List<Float>,
    private val targetRadius: Float,
    private val targetRect: Rect,
    private val outerOffset: MutableState<Offset>,
    private val outerRadius: MutableState<Float>,
    private val maxDimension: Int,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val style = target.style
        val alpha = style.backgroundAlpha * outerAnimatable.value.coerceIn(0f, 1f)
        drawScope.drawRect(color = style.backgroundColor.copy(alpha = alpha))
        if (outerRadius.value > 0f) {
            drawScope.drawCircle(
                color = style.backgroundColor.copy(alpha = alpha),
                radius = outerRadius.value,
                center = outerOffset.value,
            )
        }
        for (dy in dys) {
            drawScope.drawCircle(
                color = style.targetCircleColor.copy(alpha = (1f - dy).coerceIn(0f, 1f)),
                radius = maxDimension * dy * 2f,
                center = targetRect.center,
            )
        }
        drawScope.drawCircle(
            color = Color.White,
            radius = targetRadius,
            center = targetRect.center,
            blendMode = BlendMode.Clear,
        )
    }
}

/**
 * Measures, from the placed tooltip, the circle that holds both the tooltip and the target; a
 * target in the top or bottom gutter keeps the circle centred on itself.
 */
class ShowcaseCircleMeasure(
    private val targetRect: Rect,
    private val isTargetInGutter: Boolean,
    private val targetRadius: Float,
    private val outerOffset: MutableState<Offset>,
    private val outerRadius: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val contentRect = coordinates.parentLayoutCoordinates?.localBoundingBoxOf(coordinates)
            ?: coordinates.boundsInRoot()
        val center = if (isTargetInGutter) {
            targetRect.center
        } else {
            Offset(
                (contentRect.center.x + targetRect.center.x) / 2f,
                (contentRect.center.y + targetRect.center.y) / 2f,
            )
        }
        val corners = listOf(contentRect.topLeft, contentRect.topRight, contentRect.bottomLeft, contentRect.bottomRight)
        val contentReach = corners.maxOf { (it - center).getDistance() }
        val targetReach = (targetRect.center - center).getDistance() + targetRadius
        outerOffset.value = center
        outerRadius.value = max(contentReach, targetReach)
    }
}

/**
 * Places the tooltip under the target, or over it when there is no room below, and reports the
 * tooltip's coordinates to [updateContentCoordinates].
 */
class ShowcaseContentPlacer(
    private val updateContentCoordinates: (LayoutCoordinates) -> Unit,
    private val boundsInParent: Rect,
    private val targetRadius: Float,
    private val contentOffsetY: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val contentHeight = coordinates.size.height
        val parentHeight = coordinates.parentLayoutCoordinates?.size?.height ?: Int.MAX_VALUE
        val below = boundsInParent.center.y + targetRadius
        val offsetY = if (below + contentHeight <= parentHeight) {
            below
        } else {
            boundsInParent.center.y - targetRadius - contentHeight
        }
        contentOffsetY.value = max(0f, offsetY)
        updateContentCoordinates(coordinates)
    }
}
