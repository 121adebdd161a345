/*
 * Builds a lambda that decides whether a button is enabled, reading both states only when it runs;
 * long-press mode always disables the button.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun ButtonEnabledCheck(
    longPressEnabled: MutableState<Boolean>,
    selectedIndex: State<*>,
    callingFrom: Int,

) = {

    when (callingFrom) {

        // Here selectedIndex must hold a List: 3 entries enable the button, 2 do not.
        0 -> {
            !longPressEnabled.value &&

                    (selectedIndex.value as List<*>).size >= 3

        }

        // Other callers must store a Boolean here, and true disables the button.
        1 -> !longPressEnabled.value && !(selectedIndex.value as Boolean)
        else -> !longPressEnabled.value && !(selectedIndex.value as Boolean)
    }

}
