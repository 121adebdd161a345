/*
 * Cleans up when a Compose disposable effect leaves: it dismisses the dialog held in the shared
 * state, if there is one, and then clears that state to null.
 */
package app.details;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class PickerDialogDisposable implements DisposableEffectResult {
    public final int kind;
    public final MutableState dialogState;

    public PickerDialogDisposable(MutableState state, int kind) {
        this.kind = kind;
        this.dialogState = state;
    }

    @Override
    public final void dispose() {
        // Kind 0 expects a DatePickerDialog in the state and any other kind a TimePickerDialog; a
        // dialog of the other type fails the cast, while a null value passes it.
        switch (kind) {
            case 0:
                MutableState mutableState = dialogState;
                Dialog existingDialog = (DatePickerDialog)mutableState.getValue();
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
                mutableState.setValue(null);
                break;
            default:
                MutableState mutableState2 = dialogState;
                Dialog existingDialog2 = (TimePickerDialog)mutableState2.getValue();
                if (existingDialog2 != null) {
                    existingDialog2.dismiss();
                }
                mutableState2.setValue(null);
        }
    }
}
