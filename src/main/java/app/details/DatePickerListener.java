/*
 * Adapts the platform date-set callback to a three-argument function, passing year, one-based
 * month and day as boxed Integers.
 */
package app.details;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final kotlin.jvm.functions.Function3 callback;

    public DatePickerListener(kotlin.jvm.functions.Function3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Integer num = Integer.valueOf(i);
        // DatePicker months are zero-based
        Integer num2 = i2 + 1;
        Integer num3 = Integer.valueOf(i3);
        // Example: picking the first month gives i2 = 0, so the callback receives 1 as the month.
        callback.invoke(num, num2, num3);
    }
}
