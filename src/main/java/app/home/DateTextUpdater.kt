/*
 * Builds the two date strings for the home screen from one timestamp. `update` formats
 * `timeMillis` as "yyyy/MM/dd HH:mm" in the device time zone and writes it to `displayText`. When
 * `showTime` is set, the string becomes a `DateValue` date plus a clock time; otherwise it goes
 * through `ViewUtilsCompat`. `relativeText` then gets `formatElapsed` of the same millis.
 */
package app.home

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import calendar.DateValue
import app.dispatch.DispatchHolder9
import app.ui.compat.ViewUtilsCompat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DateTextUpdater(private val displayText: MutableState<String>, private val timeMillis: State<Long>, private val showTime: State<Boolean>, private val relativeText: MutableState<String>) : suspend (CoroutineScope) -> Unit {
    // As HomeStateLaunchEffect builds it, with a trailing continuation.
    constructor(displayText: MutableState<String>, timeMillis: State<Long>, showTime: State<Boolean>, relativeText: MutableState<String>, continuation: Continuation<*>?) : this(displayText, timeMillis, showTime, relativeText)

    /**
     * The scope is ignored; running as a coroutine lambda just performs one `update`.
     */
    override suspend fun invoke(scope: CoroutineScope) = update()

    suspend fun update() {
        val gregorianDate = Date(timeMillis.value)
        // `Locale.US` gives ASCII digits, so the fixed-pattern parse below can read the string
        // back.
        val dateTimeString = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(gregorianDate)
        displayText.value = if (showTime.value) {
            val parsedDateTime = try {
                LocalDateTime.parse(dateTimeString, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
            } catch (e: DateTimeParseException) {
                // On a parse failure the current moment replaces the stored time rather than
                // aborting the update.
                Log.v("parsedDateTime1", "Error parsing date: $dateTimeString"); LocalDateTime.now()
            }
            // The round trip drops seconds and milliseconds, so `DateValue` sees the
            // minute-truncated instant.
            val gDate = Date.from(parsedDateTime.atZone(ZoneId.systemDefault()).toInstant())
            // The time pads to two digits, e.g. 9:05 gives "09:05".
            val timeString = String.format("%02d:%02d", parsedDateTime.hour, parsedDateTime.minute)
            val shamsiDate = DateValue(gDate)
            "${DispatchHolder9(27).formatPersianDate(shamsiDate)} $timeString"
        } else {
            ViewUtilsCompat.formatDisplayDate(dateTimeString, false)
        }
        // This runs on both branches, so the relative text refreshes whatever `showTime` is.
        relativeText.value = formatElapsed(timeMillis.value)
    }
}
