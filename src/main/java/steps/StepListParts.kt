package steps

import androidx.compose.runtime.MutableState

/** Marks step row [index] as the one being dragged (onDragStarted of a step row). */
class IndexStateLambda(private val selected: MutableState<Int?>, private val index: Int, private val mode: Int) : () -> Unit {
    override fun invoke() {
        selected.value = index
    }
}
