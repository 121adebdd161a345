/*
 * Shows the order form's date and time pickers, driven by two flags in DetailsFormState.
 * DetailShowDialogDateTime shows a date picker while isEnabled is true, either the custom
 * PersianDatePicker or the platform dialog, and shows the time dialog while isRefreshing is true.
 * Each platform dialog composable remembers a state slot, launches a one-shot effect that receives
 * the context, the initial value, the callbacks and that slot, and registers a DisposeLambda keyed
 * on the same slot. The top-level functions only delegate to the object.
 */
package app.details

import android.view.ContextThemeWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import calendar.PersianDatePicker
import kotlinx.coroutines.CoroutineScope
import effects.DisposeLambda
import picker.PickerController
import java.time.LocalDate
import java.time.LocalTime

object PickerDialogs {
    @Composable
    fun DatePickerDialog(onDateSelected: DatePickerLambda, onDismissRequest: () -> Unit, date: LocalDate) {
        val context = LocalContext.current
        val dialog = remember { mutableStateOf<Any?>(null) }
        // The effect is keyed on Unit, so it starts once when the dialog enters composition. Later
        // changes to date or to the callbacks do not relaunch it.
        LaunchedEffect(Unit, block = ShowDatePickerEffect(dialog, context, date, onDateSelected, onDismissRequest, null) as suspend CoroutineScope.() -> Unit)
        val disposeEffect = remember(dialog) { DisposeLambda(dialog, 23) }
        // The DisposeLambda runs when this composable enters composition, and the result it
        // returns is disposed when the composable leaves composition. That happens once the
        // isEnabled flag turns false.
        DisposableEffect(Unit, disposeEffect)
    }

    @Composable
    fun DetailShowDialogDateTime(detailState: DetailsFormState, useCustomPicker: Boolean, controller: PickerController) {
        // The date picker stays composed only while this flag holds. DatePickerLambda kind 0
        // clears it after a pick.
        if (detailState.isEnabled.value) {
            if (useCustomPicker) {
                val background = MaterialTheme.colorScheme.background
                val onBackground = MaterialTheme.colorScheme.onBackground
                // The custom picker reports changes through controller (its picked day), not
                // through DatePickerLambda.
                PersianDatePicker(
                    controller,
                    Modifier.fillMaxWidth(),
                    DismissLambda(detailState, 1),
                    { _: Int, _: Int, _: Int -> detailState.selectedDate.value = controller.dateParts() },
                    "\u0627\u0648\u06a9\u06cc",
                    null,
                    null,
                    background,
                    onBackground,
                    null,
                )
            } else {
                val onDateSelected = DatePickerLambda(detailState, 0)
                val onDismissRequest = DismissLambda(detailState, 2)
                // Year, month and day are copied from detailState.date into a new LocalDate, which
                // becomes the dialog's initial date.
                val date = LocalDate.of(detailState.date.year,
                    detailState.date.month,
                    detailState.date.dayOfMonth)
                DatePickerDialog(onDateSelected, onDismissRequest, date)
            }
        }
        // This check is independent of the date branch, so the date picker and the time dialog can
        // both be composed in the same pass.
        if (detailState.isRefreshing.value) {
            val onTimeSelected = TimeSelectedHandler(detailState)
            val onDismissRequest = DismissLambda(detailState, 3)
            // Only hour and minute are carried into the dialog. Any seconds in the stored time are
            // dropped.
            val time = LocalTime.of(detailState.time.value.hour, detailState.time.value.minute)
            TimePickerDialog(onTimeSelected, onDismissRequest, time)
        }
    }

    @Composable
    fun TimePickerDialog(onTimeSelected: TimeSelectedHandler, onDismissRequest: () -> Unit, time: LocalTime) {
        val context = LocalContext.current
        val dialog = remember { mutableStateOf<Any?>(null) }
        // Both values are computed but not used.
        isSystemInDarkTheme()
        ContextThemeWrapper(context, 2131821120)
        LaunchedEffect(Unit, block = ShowTimePickerEffect(dialog, context, time, onTimeSelected, onDismissRequest, null) as suspend CoroutineScope.() -> Unit)
        // As in the date dialog, the lambda is created once per dialog slot and is tied to that
        // slot's lifetime.
        val disposeEffect = remember(dialog) { DisposeLambda(dialog, 24) }
        DisposableEffect(Unit, disposeEffect)
    }
}

/** The platform date dialog of the order form (PickerDialogs.DatePickerDialog). */
@Composable
fun DatePickerDialog(onDateSelected: DatePickerLambda, onDismissRequest: () -> Unit, date: LocalDate) =
    PickerDialogs.DatePickerDialog(onDateSelected, onDismissRequest, date)

/** The platform time dialog of the order form (PickerDialogs.TimePickerDialog). */
@Composable
fun TimePickerDialog(onTimeSelected: TimeSelectedHandler, onDismissRequest: () -> Unit, time: LocalTime) =
    PickerDialogs.TimePickerDialog(onTimeSelected, onDismissRequest, time)

/** The order form's date and time pickers (PickerDialogs.DetailShowDialogDateTime). */
@Composable
fun DetailDateTimeDialog(detailState: DetailsFormState, useCustomPicker: Boolean, controller: PickerController) =
    PickerDialogs.DetailShowDialogDateTime(detailState, useCustomPicker, controller)
