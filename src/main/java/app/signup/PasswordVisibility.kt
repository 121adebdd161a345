package app.signup

import androidx.compose.runtime.MutableState

// Readers of the remembered "password shown" flags of the account forms (login, sign-up, guest
// upgrade): the eye icons draw from them and FlagSetter toggles them.

fun isPasswordVisible(state: MutableState<Boolean>): Boolean = state.value

fun isPasswordVisibleSignUp(state: MutableState<Boolean>): Boolean = state.value

fun isGuestPasswordVisible(state: MutableState<Boolean>): Boolean = state.value
