/*
 * Wraps one call of the signup card's PurchaseSubscription composable as an object. The
 * constructor captures fourteen values, and invoking the object forwards them by position to the
 * private PurchaseSubscription overload. That overload narrows each wildcard MutableState to the
 * element type the target overload takes.
 */
package app.signup

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.viewmodel.OrderViewModel

/**
 * Recomposition callback that calls [PurchaseSubscription] again with the captured arguments.
 */
internal class AccountCardLambda(
    val enabled: Boolean,
    val emailPressState: MutableState<*>,
    val viewModel: OrderViewModel,
    val passwordPressState: MutableState<*>,
    val originalState: MutableState<*>,
    val signupPressState: MutableState<*>,
    val label: String,
    val context: Context,
    val emailState: MutableState<*>,
    val passwordState: MutableState<*>,
    val errorState: MutableState<*>,
    val loadingState: MutableState<*>,
    val scopeState: MutableState<*>,
    val messageState: MutableState<*>,
) {
    /**
     * The fields are fixed at construction, so every call passes the same state objects, and only
     * the values they hold can differ between calls.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so emailPressState lands in price3, signupPressState in
        // price12google (cast to String) and messageState in alwaysOff (cast to Boolean).
        // Reordering the fields or this list sends a state to the wrong parameter. The casts are
        // unchecked, so a state holding another type fails only where its value is read.
        PurchaseSubscription(
            enabled,
            emailPressState,
            viewModel,
            passwordPressState,
            originalState,
            signupPressState,
            label,
            context,
            emailState,
            passwordState,
            errorState,
            loadingState,
            scopeState,
            messageState
        )
    }
}

/** The card's call with the captured states, each read as the type PurchaseSubscription declares. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PurchaseSubscription(user: Boolean, price3: MutableState<*>, viewModel: OrderViewModel?, price6: MutableState<*>, price12: MutableState<*>, price12google: MutableState<*>, saleCodes: String, context: Context, price3off: MutableState<*>, price6off: MutableState<*>, price12off: MutableState<*>, price1: MutableState<*>, price1off: MutableState<*>, alwaysOff: MutableState<*>) =
    PurchaseSubscription(user, price3 as MutableState<Int>, viewModel, price6 as MutableState<Int>, price12 as MutableState<Int>, price12google as MutableState<String>, saleCodes, context, price3off as MutableState<Int>, price6off as MutableState<Int>, price12off as MutableState<Int>, price1 as MutableState<Int>, price1off as MutableState<Int>, alwaysOff as MutableState<Boolean>)
