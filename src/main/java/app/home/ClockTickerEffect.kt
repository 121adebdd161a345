/*
 * Keeps a text state refreshed from a time state: the suspend loop rewrites the text every thirty
 * seconds, and the class adapts that loop into a suspend lambda that takes a coroutine scope.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal suspend fun ClockTickerEffect(
    timeSource: State<Long>,
    timeText: MutableState<String>,
) {
    // The loop has no exit condition, so it ends only when the launching coroutine is cancelled
    // while suspended in delay.
    while (true) {
        timeText.value = formatElapsed(timeSource.value)
        delay(30000L)
    }
}

/** The ticker as LaunchQueryEffect launches it: (continuation, text, time source). */
class ClockTickerEffect(
    continuation: Continuation<*>?,
    private val timeText: MutableState<String>,
    private val timeSource: State<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ClockTickerEffect(timeSource, timeText)
}
