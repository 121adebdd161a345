/*
 * Click handler that writes to one MutableState chosen by the caller, with actionId picking the
 * write. Most ids store false or true, and ids 4, 13 and 14 invert the current Boolean. Ids 15 to
 * 18 store the negation of what isPasswordVisible or isPasswordVisibleSignUp returns for the
 * state. Ids 20, 22 and 23 expect a form-state object as the value and set one of its inner flags.
 * Any id not listed, including negatives, stores true.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.customerdetails.ui.CustomerFormState
import app.details.DetailsFormState
import app.signup.isPasswordVisible
import app.signup.isPasswordVisibleSignUp

class FlagSetter(
    flag: MutableState<*>,
    val actionId: Int
) : () -> Unit {
    /**
     * Cast once so every branch can write a Boolean or read a form object; because the cast is
     * unchecked, a wrong value type fails only at that branch's own as cast.
     */
    @Suppress("UNCHECKED_CAST")
    val flagState = flag as MutableState<Any?>

    override fun invoke() {
        when (actionId) {
            0 -> {
                    flagState.value = false
            }

            1 -> {
                    flagState.value = false
            }

            2 -> {
                    flagState.value = false
            }

            3 -> {
                    flagState.value = false
            }

            4 -> {
                    // Requires a Boolean value: null or any other type throws at the as Boolean
                    // cast.
                    flagState.value = !(flagState.value as Boolean)
            }

            5 -> {
                    flagState.value = false
            }

            6 -> {
                    flagState.value = true
            }

            7 -> {
                    flagState.value = true
            }

            8 -> {
                    flagState.value = false
            }

            9 -> {
                    flagState.value = false
            }

            10 -> {
                    flagState.value = false
            }

            11 -> {
                    flagState.value = true
            }

            12 -> {
                    flagState.value = false
            }

            13 -> {
                    flagState.value = !(flagState.value as Boolean)
            }

            14 -> {
                    flagState.value = !(flagState.value as Boolean)
            }

            15 -> {
                    flagState.value = !isPasswordVisible(flagState as MutableState<Boolean>)
            }

            16 -> {
                    flagState.value = !isPasswordVisible(flagState as MutableState<Boolean>)
            }

            17 -> {
                    flagState.value = !isPasswordVisibleSignUp(flagState as MutableState<Boolean>)
            }

            18 -> {
                    flagState.value = !isPasswordVisibleSignUp(flagState as MutableState<Boolean>)
            }

            19 -> {
                    flagState.value = true
            }

            // Here the state holds a CustomerFormState; the outer state keeps its value and only
            // the inner showDeleteDialog becomes true.
            20 -> {
                    (flagState.value as CustomerFormState).showDeleteDialog.value = true
            }

            21 -> {
                    flagState.value = false
            }

            // As with id 20, the value must be a DetailsFormState, and only its isEnabled changes.
            22 -> {
                    (flagState.value as DetailsFormState).isEnabled.value = true
            }

            23 -> {
                    (flagState.value as DetailsFormState).isRefreshing.value = true
            }

            24 -> {
                    flagState.value = false
            }

            25 -> {
                    flagState.value = false
            }

            26 -> {
                    flagState.value = false
            }

            27 -> {
                    flagState.value = false
            }

            28 -> {
                    flagState.value = false
            }

            else -> {
                    flagState.value = true
            }
        }
    }
}
