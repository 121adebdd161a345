/*
 * Turns a formatted end-date string and a Date into updates on an OrderViewModel, with the kind
 * fixed at construction choosing the branch. Kind 0 and every kind other than 0 or 1 set the
 * selected flag from whether the string is in the future, show the string as end text and pass it
 * to CommonUtils.savePassword; they differ only in whether that save runs first or last. An empty
 * string instead clears the flag and shows a fixed fallback date. Kind 1 just sets the flag and
 * text, with no empty check and no save.
 */
package app.main

import app.core.CommonUtils
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel
import java.util.Calendar
import java.util.Date

class DateInputCallback(
    private val target: OrderViewModel,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * The casts throw ClassCastException unless p1 is a String and p2 a Date. Every branch ends in
     * a Unit-valued statement, so the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val formattedEndDate = p1 as String
            val endDate = p2 as Date
            if (formattedEndDate.length > 0) {
                target.setSelectedFlag(ViewUtilsCompat.isDateInFuture(formattedEndDate))
                target.setEndText(formattedEndDate)
                CommonUtils.savePassword(target, formattedEndDate)
            } else {
                target.setSelectedFlag(false)
                // No end date: fall back to 2000-01-01
                val instance = Calendar.getInstance()
                instance.set(Calendar.YEAR, 2000)
                instance.set(Calendar.MONTH, 0)
                instance.set(Calendar.DAY_OF_MONTH, 1)
                // Only year, month and day are set, so the formatted value keeps the current time
                // of day; month 0 is January.
                target.setEndText(ViewUtilsCompat.formatDateTime(instance.time))
            }
        }
        // An empty string is not special here: it goes straight to isDateInFuture and becomes the
        // end text.
        1 -> {
            val endsub = p1 as String
            val endDate = p2 as Date
            val z = ViewUtilsCompat.isDateInFuture(endsub)
            target.setSelectedFlag(z)
            target.setEndText(endsub)
        }
        else -> {
            val formattedEndDate = p1 as String
            val endDate = p2 as Date
            if (formattedEndDate.length > 0) {
                CommonUtils.savePassword(target, formattedEndDate)
                target.setSelectedFlag(ViewUtilsCompat.isDateInFuture(formattedEndDate))
                target.setEndText(formattedEndDate)
            } else {
                target.setSelectedFlag(false)
                // No end date: fall back to 2000-01-01
                val instance = Calendar.getInstance()
                instance.set(Calendar.YEAR, 2000)
                instance.set(Calendar.MONTH, 0)
                instance.set(Calendar.DAY_OF_MONTH, 1)
                target.setEndText(ViewUtilsCompat.formatDateTime(instance.time))
            }
        }
    }
}
