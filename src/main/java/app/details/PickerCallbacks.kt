package app.details

import java.time.LocalTime

/**
 * Closes a picker of the order form without a choice: kind 1 the Persian date picker, 2 the date
 * dialog (both the date picker's flag), 3 the time dialog.
 */
class DismissLambda(private val detailState: DetailsFormState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> detailState.isRefreshing.value = false
            else -> detailState.isEnabled.value = false
        }
    }
}

/** Keeps the hour and minute picked in the time dialog and closes it. */
class TimeSelectedHandler(private val detailState: DetailsFormState) : (Any?, Any?) -> Unit {
    override fun invoke(hour: Any?, minute: Any?) {
        detailState.time.value = LocalTime.of((hour as Number).toInt(), (minute as Number).toInt())
        detailState.isRefreshing.value = false
    }
}
