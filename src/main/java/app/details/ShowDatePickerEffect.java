/*
 * Builds and shows, inside a coroutine, a platform date picker dialog starting at a given date,
 * then stores the dialog in shared state. A picked date reaches the callback through
 * DatePickerListener, and dismissal runs the dismiss callback through DialogDismissListener with
 * kind 0. PickerDialogDisposable with kind 0 casts this same state to DatePickerDialog to dismiss
 * and clear it, so the state must hold the dialog shown here.
 */
package app.details;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;

public final class ShowDatePickerEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState dialogState;
    public final Context context;
    public final LocalDate initialDate;
    public final kotlin.jvm.functions.Function3 onDateSelected;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * create casts the stored callbacks back to DatePickerLambda and Function0, which
     * this constructor's parameter types always satisfy.
     */
    public ShowDatePickerEffect(MutableState state, Context context, LocalDate localDate, DatePickerLambda dateSetCallback, kotlin.jvm.functions.Function0 dismissCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialogState = state;
        this.context = context;
        this.initialDate = localDate;
        this.onDateSelected = dateSetCallback;
        this.onDismiss = dismissCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowDatePickerEffect(this.dialogState, this.context, this.initialDate, (DatePickerLambda) this.onDateSelected, (kotlin.jvm.functions.Function0) this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDatePickerEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        kotlin.jvm.functions.Function3 callback = onDateSelected;
        // LocalDate months run 1 to 12 but the dialog expects 0 to 11, so March (3) is passed as
        // 2; DatePickerListener adds the 1 back before calling the callback.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerListener(callback), initialDate.getYear(), initialDate.getMonthValue() - 1, initialDate.getDayOfMonth());
        dialog.setOnDismissListener(new DialogDismissListener(onDismiss, 0));
        dialog.show();
        // The state is set only after show returns, so until then a disposal finds nothing to
        // dismiss.
        dialogState.setValue(dialog);
        return kotlin.Unit.INSTANCE;
    }
}
