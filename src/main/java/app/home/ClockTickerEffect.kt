package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * Never returns; it stops only when the calling coroutine is cancelled at delay.
 */
internal suspend fun ClockTickerEffect(
    timeSource: State<Long>,
    timeText: MutableState<String>,
) {
    while (true) {
        // The text is set before the first wait, so it shows immediately, then refreshes every 30
        // seconds.
        timeText.value = formatElapsed(timeSource.value)
        delay(30000L)
    }
}
