/*
 * Moves a shared index forward by one when invoked, but never past the last position of the
 * referenced list.
 */
package app.preview

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class IncrementIndexLambda(
    private val direction: Int,
    private val items: Ref.ObjectRef<List<Any>>,
    private val index: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        when (direction) {
            // The bound is size - 1. With three items, a read value of 1 allows a step to 2, and a
            // read of 2 does not.
            0 -> if (currentIndex(index) < items.element.size - 1) {
                index.value = index.value + 1
            }
            else -> if (readIndex(index) < items.element.size - 1) {
                index.value = index.value + 1
            }
        }
    }
}
