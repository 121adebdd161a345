/*
 * Runs a no-argument action when a dialog is dismissed; the date picker effect passes kind 0 and
 * the time picker effect passes kind 1.
 */
package app.details;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public DialogDismissListener(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Either kind value ends in the same action call.
        switch (kind) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
        }
    }
}
