/*
 * Adapts the platform time-set callback to a two-argument function, passing hour and minute as
 * boxed Integers with no offset.
 */
package app.details;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final kotlin.jvm.functions.Function2 callback;

    public TimePickerListener(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        Integer num = Integer.valueOf(i);
        Integer num2 = Integer.valueOf(i2);
        // With the 24-hour dialog the hour arrives as 0 to 23, the same range LocalTime uses.
        callback.invoke(num, num2);
    }
}
