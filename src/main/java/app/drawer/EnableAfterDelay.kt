/*
 * Waits 200 ms, then sets the flag true; must run in a coroutine.
 */
package app.drawer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

    suspend fun EnableAfterDelay(visibleState: MutableState<Boolean>) {
        delay(200)
        visibleState.value = true
    }
