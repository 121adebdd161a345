package collectors

import app.db.storedata.StepsDataForOrder
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Takes the steps of the open order, as Room streams them, into the view model: orderSteps gets
 * the list and orderMessage a text of it ([stepName] as its title, then one line a step: its name,
 * and a check mark with its date once done). An unchanged list is skipped, except the first one
 * after each restart ([firstRecord] is set then and cleared here).
 */
class StepsForOrderCollector(
    private val viewModel: OrderViewModel,
    private val stepName: String,
    private val firstRecord: Ref.BooleanRef,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Room's query for stepsdatafororder gives a List<StepsDataForOrder>, ordered by rank.
        @Suppress("UNCHECKED_CAST")
        val steps = value as List<StepsDataForOrder>
        if (steps != viewModel.orderSteps.value || firstRecord.element) {
            viewModel.orderSteps.value = steps
            val text = StringBuilder(stepName).append('\n')
            steps.forEach { step ->
                text.append(step.name)
                if (step.done) text.append(" ✓ ").append(step.date)
                text.append('\n')
            }
            viewModel.orderMessage.value = text.toString()
            firstRecord.element = false
        }
    }
}
