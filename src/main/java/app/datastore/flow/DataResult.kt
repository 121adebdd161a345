package app.datastore.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The values of data mapped by PrefFlowCollector's selector, e.g. 18 gives price1 (default 200). */
class DataResult(val data: Flow<*>, private val selector: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        data.collect(PrefFlowCollector(collector, selector))
    }
}
