package app.details;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;

public final class ShowDatePickerEffect extends L1.j_2 implements S1.e_2 {
    public final MutableState dialogState;
    public final Context context;
    public final LocalDate initialDate;
    public final S1.f onDateSelected;
    public final S1.a_2 onDismiss;

    /**
     * create casts the stored callbacks back to CustomerListItem and EmployeeDeleteContent, which
     * this constructor's parameter types always satisfy.
     */
    public ShowDatePickerEffect(MutableState state, Context context, LocalDate localDate, CustomerListItem dateSetCallback, EmployeeDeleteContent dismissCallback, J1.d_2 continuation) {
        super(2, continuation);
        this.dialogState = state;
        this.context = context;
        this.initialDate = localDate;
        this.onDateSelected = dateSetCallback;
        this.onDismiss = dismissCallback;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new ShowDatePickerEffect(this.dialogState, this.context, this.initialDate, (CustomerListItem) this.onDateSelected, (EmployeeDeleteContent) this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDatePickerEffect) create((d2.A_2) obj, (J1.d_2) obj2)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z($result);
        S1.f callback = onDateSelected;
        // DatePickerDialog takes a zero-based month, so March (3) is passed as 2.
        // DatePickerListener adds the one back.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerListener(callback), initialDate.getYear(), initialDate.getMonthValue() - 1, initialDate.getDayOfMonth());
        // Kind 0 runs onDismiss the same way kind 1 does.
        dialog.setOnDismissListener(new DialogDismissListener(onDismiss, 0));
        dialog.show();
        // The dialog is stored after showing so that PickerDialogDisposable kind 0 can dismiss it
        // and clear the state.
        dialogState.setValue(dialog);
        return F1.l_2.a;
    }
}
