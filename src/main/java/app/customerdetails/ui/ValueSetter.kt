/*
 * Provides a no-argument callback that writes a fixed string into state. Cases 0 and 1 write the
 * gender field of a customer or details form; any other case writes stateHolder itself.
 */
package app.customerdetails.ui

import androidx.compose.runtime.MutableState
import app.details.DetailsFormState

class ValueSetter(
    val caseIndex: Int,
    val stateHolder: MutableState<*>,
    val value: String,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> (stateHolder.value as CustomerFormState).gender.value = value
            1 -> (stateHolder.value as DetailsFormState).gender.value = value
            else -> {
                // The unchecked cast lets the string replace whatever stateHolder held, so its
                // readers must expect a String.
                @Suppress("UNCHECKED_CAST")
                (stateHolder as MutableState<Any?>).value = value
            }
        }
    }
}
