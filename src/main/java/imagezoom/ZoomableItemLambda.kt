/*
 * One four-argument callback serves two roles, picked by num. In the gesture role it folds each
 * zoom change into the zoom state, pans only while zoomed, and clamps the offsets so the scaled
 * image stays inside the container. In the item role it draws one reorderable step row inside a
 * lazy list and wires selection, drag, release and navigation callbacks. Each public constructor
 * fills only the fields its role reads and nulls the rest. invoke and ItemContent rely on this
 * through !!, so sending a role's call to an instance built for the other role throws.
 */
package imagezoom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.steps.StepsData
import app.ui.storesettings.StepClickAction as StepNavigateLambda
import app.ui.storesettings.StepLayoutCallback as FloatStateLambda
import app.ui.storesettings.StepReorderCallback
import app.ui.storesettings.StoreSettingsStepItem as StepItem
import steps.IndexStateLambda
import app.viewmodel.OrderViewModel

// num 0 handles a transform gesture on the image, num 1 draws one item of the steps list
class ZoomableItemLambda private constructor(
    val num: Int,
    val contentScale: ContentScale?,
    val selectedItemIndex: MutableState<Int?>?,
    val zoom: MutableState<Float>?,
    val offsetX: MutableState<Float>?,
    val offsetY: MutableState<Float>?,
    val containerSize: MutableState<IntSize>?,
    val painter: Painter?,
    val steps: List<StepsData>?,
    val draggedOffset: MutableState<Float>?,
    val stepList: SnapshotStateList<Any?>?,
    val viewModel: OrderViewModel?,
    val navController: NavController?
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Gesture constructor: fixes num at 0 and leaves every list-item field null.
     */
    constructor(
        zoom: MutableState<Float>,
        offsetX: MutableState<Float>,
        offsetY: MutableState<Float>,
        painter: Painter,
        contentScale: ContentScale,
        containerSize: MutableState<IntSize>
    ) : this(0, contentScale, null, zoom, offsetX, offsetY, containerSize, painter, null, null, null, null, null)

    /**
     * Item constructor: fixes num at 1 and leaves zoom, offsets, painter, container size and
     * contentScale null.
     */
    constructor(
        steps: List<StepsData>,
        selectedItemIndex: MutableState<Int?>,
        draggedOffset: MutableState<Float>,
        stepList: SnapshotStateList<Any?>,
        viewModel: OrderViewModel,
        navController: NavController
    ) : this(1, null, selectedItemIndex, null, null, null, null, null, steps, draggedOffset, stepList, viewModel, navController)

    /**
     * The parameters are untyped because the class serves two callback shapes. For gestures, p2 is
     * the pan and p3 the zoom change, while p1 and p4 are ignored. For items, p2 is the row index
     * and p3 the Composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (num) {
            0 -> {
                val pan = p2 as Offset
                val zoomChange = p3 as Float
                // The zoom change is added to the zoom after subtracting 1: zoom 2.0 with a change
                // of 1.1 gives 2.1. A change of 1 leaves the zoom as it was.
                val minusOne = zoomChange - 1 + zoom!!.value
                zoom!!.value = minusOne

                // Never zoom out below the original size
                zoom!!.value = zoom!!.value.coerceAtLeast(1f)

                // At zoom exactly 1 the pan is dropped, but the clamp below still runs and can
                // pull an earlier offset back toward zero.
                if (zoom!!.value > 1f) {
                    // Only allow pan if zoomed
                    offsetX!!.value += pan.x * zoom!!.value
                    // The pan is multiplied by the zoom, so a 10 px drag at zoom 2 moves the
                    // offset by 20.
                    offsetY!!.value += pan.y * zoom!!.value
                }

                // Keep the image within the container bounds
                painter?.let { p ->
                    if (p.intrinsicSize != Size.Unspecified) {
                        // This block runs only when the painter reports an intrinsic size.
                        // Otherwise the offsets stay unclamped.
                        val intrinsicSize = Size(
                            width = p.intrinsicSize.width,
                            height = p.intrinsicSize.height
                        )
                        // The IntSize container is turned into a float Size so it can be passed to
                        // computeScaleFactor together with the intrinsic size.
                        val viewSize = containerSize!!.value.toSize()

                        // Calculate the scale factor for the current contentScale
                        val scaleFactor = contentScale!!.computeScaleFactor(intrinsicSize, viewSize)

                        // Apply the zoom to the scale factor to get the scaled dimensions on screen
                        val scaledWidth = intrinsicSize.width * zoom!!.value * scaleFactor.scaleX
                        // Example: a 1000x500 image fitted into a 500x500 container gets scale
                        // 0.5, so at zoom 2 it spans 1000x500 on screen.
                        val scaledHeight = intrinsicSize.height * zoom!!.value * scaleFactor.scaleY

                        // Clamp the X offset
                        if (scaledWidth >= containerSize!!.value.width) {
                            // Image is wider than the container, allow panning
                            val horizontalExcess = (scaledWidth - containerSize!!.value.width) / 2f
                            // For the example above the range is (1000 - 500) / 2, so offsetX is
                            // held to ±250.
                            offsetX!!.value = offsetX!!.value.coerceIn(-horizontalExcess..horizontalExcess)
                        } else {
                            // Image is narrower, keep it inside the container
                            val horizontalExcess = (containerSize!!.value.width - scaledWidth) / 2f
                            // A narrower image may slide until its edge meets the container's
                            // edge: a scaled width of 300 in a 500 container allows ±100.
                            offsetX!!.value = offsetX!!.value.coerceIn(-horizontalExcess..horizontalExcess)
                        }

                        // Clamp the Y offset
                        if (scaledHeight >= containerSize!!.value.height) {
                            // Image is taller than the container, allow panning
                            val verticalExcess = (scaledHeight - containerSize!!.value.height) / 2f
                            // Same rule on the vertical axis: a scaled height of 700 in a 500
                            // container allows ±100.
                            offsetY!!.value = offsetY!!.value.coerceIn(-verticalExcess..verticalExcess)
                        } else {
                            // Image is shorter, keep it inside the container
                            val verticalExcess = (containerSize!!.value.height - scaledHeight) / 2f
                            // When the image is shorter than the container, the offset is held
                            // between its top and bottom edges.
                            offsetY!!.value = offsetY!!.value.coerceIn(-verticalExcess..verticalExcess)
                        }
                    }
                }
            }

            else -> {
                // The index arrives boxed, so it is read through Number before being converted to
                // Int.
                val index = (p2 as Number).toInt()
                val content: @Composable () -> Unit = { ItemContent(index) }
                // Runs the item content with the composer handed in by the lazy list
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(p3 as Composer, 0)
            }

        }

    }

    /**
     * Draws the step at index. The selected row follows the drag offset and is raised to zIndex 1
     * so it draws over its neighbours. Every other row stays at offset 0 and zIndex 0.
     */
    @Composable
    internal fun ItemContent(index: Int) {
        // An index outside steps throws here.
        val stepOption = steps!![index]
        val selected = selectedItemIndex!!
        // A null selection means no row is being dragged, so every row renders at offset 0.
        val isSelected = selected.value != null && index == selected.value
        val dragged = draggedOffset!!
        val targetOffset = if (isSelected) dragged.value else 0f
        // The drag offset is held in pixels and is converted to dp for Modifier.offset using the
        // current density.
        val offsetDp = with(LocalDensity.current) { targetOffset.toDp() }
        // The row height is remembered across recompositions. FloatStateLambda with mode 0 fills
        // it in from layout, and the reorder callback receives it.
        val itemHeight = remember { mutableStateOf(0f) }
        val modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned(remember(itemHeight) { FloatStateLambda(itemHeight, 0) })
            .offset(y = offsetDp)
            .zIndex(if (isSelected) 1f else 0f)
        // Keyed on the selection state and the index, so a row that moves to a new index gets a
        // fresh select callback.
        val onSelect = remember(selected, index) { IndexStateLambda(selected, index, 1) }
        // It is not wrapped in remember, so a new release callback is built on every
        // recomposition. The unchecked casts do not inspect the list's elements.
        @Suppress("UNCHECKED_CAST")
        val onRelease = StepReorderCallback(index, dragged, stepList!! as SnapshotStateList<StepsData>, stepOption, viewModel!!, selected as MutableState<Any?>, itemHeight)
        val onDrag = remember(dragged) { FloatStateLambda(dragged, 1) }
        StepItem(
            stepOption,
            modifier,
            onSelect,
            onRelease,
            onDrag,
            StepNavigateLambda(viewModel, stepOption, navController!!)
        )
    }

}
