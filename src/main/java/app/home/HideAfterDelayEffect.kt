package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Resets the flag to false after a short delay.
 */
suspend fun HideAfterDelayEffect2(
    textState: MutableState<Boolean>
) {
    // If cancelled within the 400 ms wait, the flag keeps its current value.
    delay(400)
    textState.value = false
}
