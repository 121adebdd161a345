/*
 * Works out how many whole days remain from now until a date given as text, and stores that count
 * in a Compose state. Each invoke reads the text once and parses it with the pattern yyyy/MM/dd
 * HH:mm in the default locale. A date already past, or text that fails to parse, gives 0.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

class DaysUntilDateCoroutine(
    val daysUntilDate: MutableState<Long>,
    val formattedDateTime: State<String>
) : suspend (CoroutineScope) -> Unit {
    // As ScreenStateLaunchEffect launches it, with a leading continuation.
    constructor(continuation: Continuation<*>?, daysUntilDate: MutableState<Long>, formattedDateTime: State<String>) : this(daysUntilDate, formattedDateTime)

    override suspend fun invoke(scope: CoroutineScope) {
        val formattedDateTime = formattedDateTime.value
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

        val daysUntil = try {
// Define targetDate
            val targetDate = dateFormat.parse(formattedDateTime)!!
// Define currentDate
            val currentDate = Date()
            if (targetDate.before(currentDate)) {
                0L
            } else {
// Define difference
                val difference = targetDate.time - currentDate.time
                // The conversion truncates toward zero, so a target 36 hours ahead gives 1, and
                // anything under 24 hours gives 0.
                TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)
            }
        } catch (e: ParseException) {
            0L // In case of error parsing the date, return 0 days
        }
// Assign result
        daysUntilDate.value = daysUntil

    }
}
