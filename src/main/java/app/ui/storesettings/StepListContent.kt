/*
 * Fills a lazy list with one row per step, drawing every row through a single ZoomableItemLambda
 * built on each call and shared by all rows. That lambda gets the step list, the drag state, the
 * view model and the navigation controller. The row count is read once when the content is built,
 * so a change in size shows up only on the next call.
 */
package app.ui.storesettings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.steps.StepsData
import app.viewmodel.OrderViewModel
import imagezoom.ZoomableItemLambda

class StepListContent(private val steps: SnapshotStateList<StepsData>, private val dragOffset: MutableState<Any?>, private val dragSize: MutableState<Float>, private val viewModel: OrderViewModel, private val navController: NavController) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val length: Int = steps.size
        // The casts only change the static types; the same state objects are passed, not copies.
        @Suppress("UNCHECKED_CAST")
        val item = ZoomableItemLambda(
                steps,
                dragOffset as MutableState<Int?>,
                dragSize,
                steps as SnapshotStateList<Any?>,
                viewModel,
                navController
            )
        // No keys are given and the content type is null for every row, so rows are identified by
        // their position.
        lazyListScope.items(length, null, { null }) { item.ItemContent(it) }
    }
}
