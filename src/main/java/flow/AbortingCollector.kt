/*
 * Ends a flow at its first emission and leaves that value in ref for the caller to read after
 * catching the abort.
 */
package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class AbortingCollector(val ref: Ref.ObjectRef<Any?>, private val variant: Int) : FlowCollector<Any?> {

  // Stores the value and aborts the upstream flow
  override suspend fun emit(value: Any?) {
    when (variant) {
      0 -> {
        ref.element = value
        // Tagging the abort with this instance lets the catch site tell its own abort from one
        // thrown by another collector.
        throw AbortFlowException(this)
      }
      else -> {
        ref.element = value
        throw AbortFlowException(this)
      }
    }
  }
}
