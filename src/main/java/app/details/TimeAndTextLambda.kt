/*
 * Serves as a shared two-argument callback whose kind selects one of several unrelated jobs. Kind
 * 0 stores a picked hour and minute in DetailState.time and clears isRefreshing. Kind 1 composes a
 * confirm TextButton for a DialogAction. Kinds 3 and above compose a Text from a string resource
 * formatted with a ProductItem label, read from a State for kind 3 and directly for the rest. Kind
 * 2 is one fold step over an emission's CoroutineContext that checks each element against the
 * CheckedCollector's collect context.
 */
package app.details

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import callbacks.ActionLambda
import dialogs.DialogAction
import drawer.DrawerComposables
import flow.CheckedCollector
import kotlinx.coroutines.Job
import model.ProductItem
import scope.ScopedCoroutine
import java.time.LocalTime
import kotlin.coroutines.CoroutineContext

// Shared callback class; [kind] selects which behaviour invoke runs.
class TimeAndTextLambda(
    private val captured: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    // Always uses kind 1, whatever is passed as the second argument.
    constructor(action: DialogAction, ignored: Int) : this(action as Any?, 1)

    public override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            0 -> {
                // LocalTime.of throws if the hour is outside 0 to 23 or the minute is outside 0 to
                // 59.
                val time = LocalTime.of((arg1 as Number).toInt(), (arg2 as Number).toInt())
                val detailState = captured as DetailState
                detailState.time.value = time
                // The time is written before the flag is cleared, so it is in place when the flag
                // change takes effect.
                detailState.isRefreshing.value = false
                Unit
            }
            1 -> {
                val content: @Composable () -> Unit = {
                    val action = captured as DialogAction
                    val onClick = remember(action) { ActionLambda(action, 5) }
                    TextButton(onClick = onClick, content = DrawerComposables.confirmButtonContent)
                }
                // Runs the composable content with the composer handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                val compiled = content as (Composer, Int) -> Unit
                compiled(arg1 as Composer, (arg2 as Number).toInt())
            }
            2 -> {
                // Folds over the emission context and counts elements matching the collector's context.
                val count = (arg1 as Number).toInt()
                val element = arg2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as CheckedCollector).collectContext[key]
                // Jobs get special handling: the emission's Job need not equal the collector's
                // Job, as long as it descends from it through ScopedCoroutine parents.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParent: Job? = element as Job
                    while (emissionParent != null) {
                        // The walk climbs only through ScopedCoroutine jobs. It stops at the first
                        // match with the collector's Job or at the first job of another type.
                        if (emissionParent === collectJob || emissionParent !is ScopedCoroutine<*>) {
                            break
                        }
                        emissionParent = emissionParent.parent
                    }
                    // The check throws unless the walk ended exactly on the collector's Job. When
                    // collectJob is null, an emission Job that is not a ScopedCoroutine also ends
                    // the walk non-null and throws.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParent}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A Job only adds to the count when the collect context has one too.
                    return if (collectJob != null) count + 1 else count
                }
                // A mismatch returns Int.MIN_VALUE, and later steps only add 1. With three
                // matching elements starting from 0, the fold gives 0, 1, 2, 3. If the second
                // element mismatches, it gives 0, 1, Int.MIN_VALUE, Int.MIN_VALUE + 1, which never
                // returns to a small count.
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            3 -> {
                // The State is read inside the composable, so the text follows the current
                // ProductItem held by that State.
                val content: @Composable () -> Unit = {
                    Text(text = stringResource(2131755057, ((captured as State<*>).value as ProductItem).label))
                }
                // Runs the composable content with the composer handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                val compiled = content as (Composer, Int) -> Unit
                compiled(arg1 as Composer, (arg2 as Number).toInt())
            }
            else -> {
                val content: @Composable () -> Unit = {
                    Text(text = stringResource(2131755019, (captured as ProductItem).label))
                }
                // Runs the composable content with the composer handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                val compiled = content as (Composer, Int) -> Unit
                compiled(arg1 as Composer, (arg2 as Number).toInt())
            }
        }
    }
}
