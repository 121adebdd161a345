/*
 * Parses, inside a coroutine, the remark text of the current DetailsFormState as a date and time,
 * then writes the date part into the selected-date state and the time part into the time state.
 * create makes a fresh instance holding the same state for each run, and invoke runs it once.
 */
package app.details;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public final class ParseSelectedDateTime extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState selectedState;

    public ParseSelectedDateTime(MutableState state, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.selectedState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ParseSelectedDateTime(this.selectedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParseSelectedDateTime) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutableState mutableState = selectedState;
        Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        try {
            // The pattern expects a four-digit year, two-digit month and day separated by slashes,
            // a space, then a 24-hour hour and two-digit minutes, so half past nine in the evening
            // must be written 21:30.
            LocalDateTime parsedDateTime2 = LocalDateTime.parse((CharSequence)((DetailsFormState)mutableState.getValue()).getRemark().getValue(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
            LocalDate selectedDate = parsedDateTime2.toLocalDate();
            LocalTime selectedTime = parsedDateTime2.toLocalTime();
            ((DetailsFormState)mutableState.getValue()).getSelectedDate().setValue(selectedDate);
            ((DetailsFormState)mutableState.getValue()).getTime().setValue(selectedTime);
            Log.v("selectedDate", "selectedDate = " + selectedDate + " : ------------");
        } catch (DateTimeParseException e) {
            Log.v("parsedDateTime", "detailState.customerName: ------------");
        }
        return kotlin.Unit.INSTANCE;
    }
}
