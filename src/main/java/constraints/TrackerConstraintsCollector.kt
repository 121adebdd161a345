/*
 * Runs as the coroutine body that trackConstraints launches. It keeps the controllers that apply
 * to the spec, combines their tracked flows into one state and forwards each change to the
 * listener. It stops only when those flows complete or the scope's job is cancelled.
 */
package constraints

import controllers.ConstraintController
import core.ConditionalSpec
import app.dispatch.DispatchHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the flows of all controllers that apply to [spec] and reports every
 * distinct combined state to [listener].
 */
internal class ConstraintsTrackingTask(
     private val controller: DispatchHolder,
     private val spec: ConditionalSpec,
     private val listener: ListenerComp,
) : suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) {
        val selectedSources: List<ConstraintController> = controller.value.filter { it.hasConstraint(spec) }
        val flows = selectedSources.map { it.track() }

        // With no applicable controllers, combine over an empty list emits nothing, so the
        // listener is never called. distinctUntilChanged drops a state equal to the previous one.
        val combinedFlow = combine(flows.toList()) { states ->
            states.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet
        }.distinctUntilChanged()
        combinedFlow.collect { state -> listener.onConstraintsStateChanged(spec, state) }
     }
}
