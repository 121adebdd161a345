// Stand-in for the Persian date picker library that the order form names (not served by the Maven
// registry): only the members the app calls, written from its callers (see README, stubs/).
package picker

import androidx.compose.runtime.mutableStateOf
import calendar.DateValue
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * State of the Persian date picker (calendar.PersianDatePicker): the day it shows and the years it
 * offers. The order form sets it up each time it draws (DetailsScreen): today, the years 1400 to
 * 1410 and month names.
 */
class PickerController {
    /** The picked day. */
    val date = mutableStateOf(DateValue(Date()))

    /** The latest Persian year offered. */
    val year = mutableStateOf(1410)

    /** The earliest Persian year offered (the form puts a year here too, under this name). */
    val month = mutableStateOf(1400)

    /** How many years the form means to offer (year minus month). */
    val day = mutableStateOf(10)

    /** Months are shown by name rather than by number. */
    val visible = mutableStateOf(true)

    /** The picked day in the Gregorian calendar. */
    fun dateParts(): LocalDate = date.value.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /** Picks the Persian day [year]/[month]/[day] (month 1 is Farvardin). */
    fun select(year: Int, month: Int, day: Int) {
        date.value = DateValue(toDate(year, month, day))
    }

    companion object {
        /** Days in the Persian month (Esfand has 30 days in a leap year, else 29). */
        fun monthLength(year: Int, month: Int): Int = when {
            month <= 6 -> 31
            month <= 11 -> 30
            DateValue.isLeapYear(year) -> 30
            else -> 29
        }

        /**
         * Noon of the Persian day in the device's time zone: 1 Farvardin falls on 20 or 21 March of
         * the Gregorian year plus 621, so the guess is corrected by the days DateValue reads back.
         */
        fun toDate(year: Int, month: Int, day: Int): Date {
            val dayOfYear = (if (month <= 7) (month - 1) * 31 else 186 + (month - 7) * 30) + day - 1
            var guess = LocalDate.of(year + 621, 3, 21).plusDays(dayOfYear.toLong())
            repeat(3) {
                val read = DateValue(noon(guess))
                val readDayOfYear = (if (read.month <= 7) (read.month - 1) * 31 else 186 + (read.month - 7) * 30) + read.day - 1
                val readYearDays = if (read.year == year) 0 else if (read.year < year) -365 else 365
                guess = guess.plusDays((dayOfYear - readDayOfYear - readYearDays).toLong())
            }
            return noon(guess)
        }

        private fun noon(day: LocalDate): Date = Date.from(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())
    }
}
