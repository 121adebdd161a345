/*
 * Wraps the signup screen as a plain (Composer, Int) function object. It keeps its constructor
 * arguments in fields and, when invoked, runs through UiHelpers.invokeComposable to show either
 * the guest or the regular signup screen.
 */
package app.signup

import android.content.Context
import androidx.compose.runtime.Composer
import app.main.UiHelpers
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class ScreenContentLambda(viewModel: OrderViewModel, context: Context, navController: NavController, onSubmit: ContextCallback, forGuest: Boolean, changed: Int, type: Int) : (Composer, Int) -> Unit {
    val viewModel = viewModel
    val context = context
    val navController = navController
    val onSubmit = onSubmit
    val forGuest = forGuest
    val changed = changed
    val type = type

    /**
     * The incoming int p2 is ignored and the stored changed value is passed instead, with its
     * lowest bit forced on, so a changed of 4 becomes 5.
     */
    override fun invoke(p1: Composer, p2: Int) = UiHelpers.invokeComposable(p1, changed or 1) {
        when (type) {
            0 -> {
                SignUpScreenForGuest(
                    viewModel,
                    context,
                    navController,
                    onSubmit,
                    forGuest,
                )
            }
            else -> {
                SignUpScreen(
                    viewModel,
                    context,
                    navController,
                    onSubmit,
                    forGuest,
                )
            }
        }
    }
}
