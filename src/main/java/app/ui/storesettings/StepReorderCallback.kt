/*
 * Runs when a step's drag ends. It turns the accumulated drag offset into a target index, moves
 * the step there in the shared list and renumbers every rank. It then starts saving the new order
 * in the view model's scope and clears the drag state.
 */
package app.ui.storesettings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.steps.StepsData
import app.viewmodel.InsertStepsContinuation
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class StepReorderCallback(private val index: Int, private val offset: MutableState<Float>, private val steps: SnapshotStateList<StepsData>, private val step: StepsData, private val viewModel: OrderViewModel, private val dragging: MutableState<Any?>, private val itemSize: MutableState<Float>) :
    (Float) -> Unit {
    override fun invoke(obj: Float) {
        // The offset divided by one item's height gives the number of slots moved; e.g. index 2,
        // offset -130 and size 60 give -2.17 + 2 = -0.17, which rounds to 0 (the top).
        val tmp: Int = (offset.value / itemSize.value + index).roundToInt()
        // Clamping keeps the target inside the list when the step is dragged past either end.
        val newIndex: Int = tmp.coerceIn(0, steps.lastIndex)
        steps.removeAt(index)
        steps.add(newIndex, step)
        // Renumber the ranks after the move, starting at 1
        val size: Int = steps.size
        var i: Int = 0
        while (i < size) {
            val item: StepsData = steps[i]
            i += 1
            item.rank = i
        }
        // A separate list is handed to the coroutine, so later edits to the snapshot list do not
        // change what is saved.
        val list: List<StepsData> = steps.toList()
        viewModel.viewModelScope.launch(block = InsertStepsContinuation(list, viewModel, null))
        dragging.value = null
        offset.value = 0.0f
    }
}
