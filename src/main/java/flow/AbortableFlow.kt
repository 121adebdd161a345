/*
 * Collects the upstream through a TakeCollector given a limit of one, and ends collection early by
 * catching an abort exception.
 */
package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AbortableFlow<T>(private val upstream: Flow<T>) : Flow<T> {

  private val maxItems: Int = 1

  override suspend fun collect(collector: FlowCollector<T>) {
    val result = Ref.ObjectRef<Any>()
    try {
      upstream.collect(TakeCollector(result, maxItems, collector, 1))
    } catch (e: AbortFlowException) {
      // An abort owned by any other collector is rethrown so that its own catch site handles it.
      if (e.owner !== collector) throw e
    }
  }
}
