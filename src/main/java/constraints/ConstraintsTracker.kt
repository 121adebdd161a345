package constraints

import core.ConditionalSpec
import app.dispatch.DispatchHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.LoggerTag.tagWithPrefix

@JvmField
val TAG: String = tagWithPrefix("WorkConstraintsTracker")

/**
 * Starts tracking the constraints of [spec] on [dispatcher]; cancelling the returned job stops it.
 */
fun DispatchHolder.trackConstraints(
     spec: ConditionalSpec,
     dispatcher: CoroutineDispatcher,
     listener: ListenerComp,
): Job {
     // This plain Job parents the scope, so cancelling it stops tracking. It never completes on
     // its own.
     val deferred = Job()
     val scope = CoroutineScope(dispatcher.plus(deferred))
     scope.launch(block = ConstraintsTrackingTask(this, spec, listener))
     return deferred
}
