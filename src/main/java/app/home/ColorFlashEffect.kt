package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay

/**
 * Waits one second, then sets the progress to full and applies the target color.
 */
suspend fun ColorFlashEffect2(
    backgroundColorProgress: MutableState<Float>,
    targetColor: MutableState<Color>,
    delayColor: Color,
) {
    // If the calling coroutine is cancelled during this one-second wait, neither state is changed.
    delay(1000)
    backgroundColorProgress.value = 1f

    targetColor.value = delayColor
}
