/*
 * Handles the platform date dialog's result for the order form and renders a text label, with kind
 * choosing between them. Kind 0 stores the picked date in DetailsFormState.selectedDate and then
 * clears isEnabled, which makes DetailShowDialogDateTime stop composing the dialog. Other kinds
 * show the captured String inside a RowScope.
 */
package app.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.time.LocalDate

// Shared callback class; [kind] selects which behaviour invoke runs.
class DatePickerLambda(
    private val captured: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    public override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                // Arguments are taken as year, month (1 to 12) and day of month. Out-of-range
                // values make LocalDate.of throw before either state slot is written.
                val date = LocalDate.of((arg1 as Number).toInt(),
                    (arg2 as Number).toInt(),
                    (arg3 as Number).toInt())
                val detailState = captured as DetailsFormState
                detailState.selectedDate.value = date
                // The date is stored before the flag is cleared, so selectedDate already holds the
                // pick by the time the dialog leaves composition.
                detailState.isEnabled.value = false
            }
            else -> {
                val content: @Composable RowScope.() -> Unit = {
                    Text(text = captured as String)
                }
                // Runs the composable content with the composer handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                val compiled = content as (RowScope, Composer, Int) -> Unit
                compiled(arg1 as RowScope, arg2 as Composer, (arg3 as Number).toInt())
            }
        }
    }
}
