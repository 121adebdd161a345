package calendar

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * A moment ([date]) read in the device's time zone as a Persian (Jalali/Shamsi) date with its
 * wall-clock time, the fields DispatchHolder9.formatPersianDate turns into text.
 *
 * The Gregorian day is converted with the 33-year leap cycle (years whose remainder by 33 is 1, 5,
 * 9, 13, 17, 22, 26 or 30 are leap), which matches the official calendar for the years 1210 to
 * 1634 (1831 to 2256 in Gregorian years): 2024-03-20 is 1403/01/01.
 */
class DateValue(val date: Date) {

    /** Persian year, month (1 = Farvardin) and day of the month. */
    val year: Int
    val month: Int
    val day: Int

    /** Wall-clock time in the device's time zone, hour 0 to 23. */
    val hour: Int
    val minute: Int
    val second: Int

    /** Day of the Gregorian epoch (1970-01-01 is 0) of the local date. */
    private val epochDay: Long

    /** Weekday names, Saturday first, indexed by [dayOfWeek]. */
    val dayNames = arrayOf("شنبه", "یک‌شنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه")

    /** One-letter weekday labels, as in a Persian calendar's header, indexed by [dayOfWeek]. */
    val dayLabels = arrayOf("ش", "ی", "د", "س", "چ", "پ", "ج")

    /** Three-letter English weekday abbreviations, indexed by [dayOfWeek]. */
    val daySymbols = arrayOf("Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri")

    init {
        val local = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
        hour = local.hour
        minute = local.minute
        second = local.second
        epochDay = local.toLocalDate().toEpochDay()
        // The Persian year starts at most a few days from 21 March, so the year of 1 January
        // plus 621 is the year that day falls in or the one before it.
        var persianYear = local.year - 621
        if (epochDay < firstDayOfYear(persianYear)) persianYear--
        val dayOfYear = (epochDay - firstDayOfYear(persianYear)).toInt()
        year = persianYear
        // Months 1 to 6 have 31 days, months 7 to 11 have 30 and month 12 the rest.
        if (dayOfYear < 186) {
            month = dayOfYear / 31 + 1
            day = dayOfYear % 31 + 1
        } else {
            month = (dayOfYear - 186) / 30 + 7
            day = (dayOfYear - 186) % 30 + 1
        }
    }

    /** Persian name of the month. */
    fun monthName(): String = MONTH_NAMES[month - 1]

    /** Hour on the 12-hour clock, 1 to 12 (midnight and noon are 12). */
    fun hour12(): Int = if (hour % 12 == 0) 12 else hour % 12

    /** English name of the weekday. */
    fun dayToEnglish(): String = DAY_NAMES_ENGLISH[dayOfWeek(this)]

    /** Name of the Persian month in Latin letters, e.g. "Farvardin". */
    fun monthToEnglish(): String = MONTH_NAMES_LATIN[month - 1]

    /** Month number written in Persian digits, e.g. "۱۲". */
    fun monthToNumber(): String = toPersianDigits("" + month)

    /** Day of the month written in Persian digits, e.g. "۳۱". */
    fun dayToNumber(): String = toPersianDigits("" + day)

    companion object {
        private val MONTH_NAMES = arrayOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند",
        )
        private val MONTH_NAMES_LATIN = arrayOf(
            "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand",
        )
        private val DAY_NAMES_ENGLISH =
            arrayOf("Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday")

        /** Remainders by 33 of the leap years in the 33-year cycle. */
        private val LEAP_REMAINDERS = intArrayOf(1, 5, 9, 13, 17, 22, 26, 30)

        /** Epoch day of 1 Farvardin 1403 (2024-03-20), the anchor of [firstDayOfYear]. */
        private const val FARVARDIN_1_1403 = 19802L

        /** Day of the week, 0 for Saturday (the first day of the Persian week) to 6 for Friday. */
        @JvmStatic
        fun dayOfWeek(date: DateValue): Int = Math.floorMod(date.epochDay + 5, 7L).toInt() // 1970-01-01 was a Thursday

        /** Whether the Persian year has 366 days (Esfand has 30 days instead of 29). */
        @JvmStatic
        fun isLeapYear(year: Int): Boolean = Math.floorMod(year, 33) in LEAP_REMAINDERS

        /** Leap years from year 1 up to and including [year] (for years of 1 or more). */
        private fun leapYearsThrough(year: Int): Int {
            val remainder = Math.floorMod(year, 33)
            return 8 * Math.floorDiv(year, 33) + LEAP_REMAINDERS.count { it <= remainder }
        }

        /** Epoch day of 1 Farvardin of [year]. */
        private fun firstDayOfYear(year: Int): Long =
            FARVARDIN_1_1403 + 365L * (year - 1403) + (leapYearsThrough(year - 1) - leapYearsThrough(1402))

        private fun toPersianDigits(text: String): String =
            text.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")
    }
}
