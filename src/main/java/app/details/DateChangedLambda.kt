/*
 * Serves as one three-argument callback for two unrelated jobs, chosen by kind and fed by the
 * untyped first and second fields. Kind 0 reads the picker controller's current date parts, builds
 * a LocalDate and writes it into the DetailState date slot. Any other kind composes an icon button
 * whose click runs OrderClickLambda with kind 6 over the captured OrdersState and Context.
 */
package app.details

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import dashboard.OrderClickLambda
import dashboard.OrderComposables
import data.OrdersState
import picker.PickerController
import java.time.LocalDate

// Shared callback class; [kind] selects which behaviour invoke runs.
class DateChangedLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?, Any?) -> Unit {
    public override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                // The three numeric arguments are only logged, and the date comes from the
                // controller. A non-Number argument throws ClassCastException before any state
                // changes.
                Log.v("onDateChanged", "${(arg1 as Number).toInt()} ${(arg2 as Number).toInt()} ${(arg3 as Number).toInt()}")
                val controller = first as PickerController
                // dateParts() is called three times, so the parts must not change between the
                // calls. LocalDate.of throws DateTimeException for an impossible day, such as 31
                // in a 30-day month.
                val date = LocalDate.of(controller.dateParts().year,
                    controller.dateParts().month,
                    controller.dateParts().day)
                (second as DetailState).date.value = date
            }
            else -> {
                val content: @Composable AnimatedVisibilityScope.() -> Unit = {
                    IconButton(
                        onClick = OrderClickLambda(first as OrdersState, second as Context, 6),
                        content = OrderComposables.iconContent,
                    )
                }
                // Runs the composable content with the composer handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                val compiled = content as (AnimatedVisibilityScope, Composer, Int) -> Unit
                compiled(arg1 as AnimatedVisibilityScope, arg2 as Composer, (arg3 as Number).toInt())
            }
        }
    }
}
