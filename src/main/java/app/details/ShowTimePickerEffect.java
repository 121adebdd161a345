package app.details;

import android.app.TimePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.time.LocalTime;

public final class ShowTimePickerEffect extends L1.j_2 implements S1.e_2 {
    public final MutableState dialogState;
    public final Context context;
    public final LocalTime initialTime;
    public final S1.e_2 onTimeSelected;
    public final S1.a_2 onDismiss;

    /**
     * create casts the stored callbacks back to TimeSelectedHandler and EmployeeDeleteContent,
     * which this constructor's parameter types always satisfy.
     */
    public ShowTimePickerEffect(MutableState state, Context context, LocalTime localTime, TimeSelectedHandler timeSetCallback,
                         EmployeeDeleteContent dismissCallback, J1.d_2 continuation) {
        super(2, continuation);
        this.dialogState = state;
        this.context = context;
        this.initialTime = localTime;
        this.onTimeSelected = timeSetCallback;
        this.onDismiss = dismissCallback;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new ShowTimePickerEffect(this.dialogState, this.context, this.initialTime, (TimeSelectedHandler) this.onTimeSelected, (EmployeeDeleteContent) this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowTimePickerEffect) create((d2.A_2) obj, (J1.d_2) obj2)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z($result);
        S1.e_2 callback = onTimeSelected;
        // true selects the 24-hour view, so LocalTime's 0 to 23 hour maps straight in and comes
        // back out with no AM/PM conversion.
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerListener(callback), initialTime.getHour(), initialTime.getMinute(), true);
        // Kind 1 runs onDismiss the same way as the date dialog's kind 0.
        dialog.setOnDismissListener(new DialogDismissListener(onDismiss, 1));
        dialog.show();
        // The dialog is stored after showing so that PickerDialogDisposable's non-zero kind can
        // dismiss it and clear the state.
        dialogState.setValue(dialog);
        return F1.l_2.a;
    }
}
