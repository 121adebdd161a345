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
    @Composable
    operator fun invoke() {
        // Arguments are positional and many share the MutableState<*> type, so a reordering here
        // still compiles but passes states into the wrong parameters; keep this order in step with
        // PurchaseSubscription.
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
