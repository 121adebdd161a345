/*
 * Clears one slot of a SlotBuffer under the buffer's lock, but only while the index is still in
 * range and the slot still holds this handle.
 */
package flow

import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.Continuation

class SlotDisposable(
  private val owner: SlotBuffer,
  private val index: Long,
  private val value: Any?,
  private val continuation: Continuation<Unit>
) : DisposableHandle {

  override fun dispose() {
    synchronized(owner) {
      if (index < owner.minIndex()) return
      val slots = owner.slots!!
      // The index is masked with size - 1. A different occupant means this handle no longer owns
      // the slot, so nothing is cleared.
      if (slots[index.toInt() and (slots.size - 1)] !== this) return
      slots.setSlot(index, EmptyMarker)
      owner.trim()
    }
  }
}
