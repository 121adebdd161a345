/*
 * Builds and shows, inside a coroutine, a platform time picker dialog starting at a given time,
 * then stores the dialog in shared state. A chosen hour and minute reach the callback through
 * TimePickerListener, and dismissal runs the dismiss callback through DialogDismissListener with
 * kind 1. PickerDialogDisposable with a non-zero kind casts the state to TimePickerDialog,
 * matching what is stored here.
 */
package app.details;

import android.app.TimePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.time.LocalTime;

public final class ShowTimePickerEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState dialogState;
    public final Context context;
    public final LocalTime initialTime;
    public final kotlin.jvm.functions.Function2 onTimeSelected;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * create casts the stored callbacks back to TimeSelectedHandler and Function0,
     * which this constructor's parameter types always satisfy.
     */
    public ShowTimePickerEffect(MutableState state, Context context, LocalTime localTime, TimeSelectedHandler timeSetCallback,
                         kotlin.jvm.functions.Function0 dismissCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialogState = state;
        this.context = context;
        this.initialTime = localTime;
        this.onTimeSelected = timeSetCallback;
        this.onDismiss = dismissCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowTimePickerEffect(this.dialogState, this.context, this.initialTime, (TimeSelectedHandler) this.onTimeSelected, (kotlin.jvm.functions.Function0) this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowTimePickerEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        kotlin.jvm.functions.Function2 callback = onTimeSelected;
        // The final true selects a 24-hour display, so the hour moves in the 0 to 23 range of
        // LocalTime with no AM/PM conversion; for example 18:45 opens at hour 18, minute 45.
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerListener(callback), initialTime.getHour(), initialTime.getMinute(), true);
        dialog.setOnDismissListener(new DialogDismissListener(onDismiss, 1));
        dialog.show();
        // Storing the dialog after show is what lets the disposable find and dismiss it later.
        dialogState.setValue(dialog);
        return kotlin.Unit.INSTANCE;
    }
}
