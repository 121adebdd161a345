package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The values of data mapped by DefaultValueCollector's index, e.g. 1 gives the selected period. */
class DataRequest(private val data: Flow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        data.collect(DefaultValueCollector(collector, index))
    }
}
