/*
 * Renders one of four icon buttons for an app bar's trailing action, chosen by kind. Each branch
 * builds an IconButton whose click handler is a ResetLambda over the same visible text state,
 * expanded flag and onClick callback, and whose icon comes from a different shared lambda holder.
 * The handler is remembered, so it survives recomposition until one of its three inputs changes.
 */
package customer.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.home.ComposableSingletons
import app.orders.ui.ComposableLambdaCache
import app.productlist.DialogLambdas
import app.screen.ResetLambda

// Trailing action of an app bar's search field; kind picks the screen the icon content belongs to.
internal class AppBarActionsContent(
    private val visibleState: MutableState<String>,
    private val onClick: (String) -> Unit,
    private val expandedState: MutableState<Boolean>,
    unused: Int,
    private val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // kind 0, 1 and 2 have their own branches; any other value, negative ones included, falls
        // to the last branch.
        when (kind) {
            // The ResetLambda kind is always one higher than this branch's kind, so 0 maps to 1, 1
            // to 2, 2 to 3 and the fallback to 4.
            0 -> IconButton(
                onClick = remember(visibleState, onClick, expandedState) {
                    // This is keyed on all three captured values: replacing any of them builds a
                    // new handler, otherwise the first instance is reused.
                    ResetLambda(
                        kind = 1,
                        onClick = onClick,
                        visibleState = visibleState,
                        expandedState = expandedState
                    )
                },
                content = NavGraphLambdas.lambda1,
            )
            1 -> IconButton(
                onClick = remember(visibleState, onClick, expandedState) {
                    ResetLambda(
                        kind = 2,
                        onClick = onClick,
                        visibleState = visibleState,
                        expandedState = expandedState
                    )
                },
                content = ComposableSingletons.secondaryLambda,
            )
            2 -> IconButton(
                onClick = remember(visibleState, onClick, expandedState) {
                    ResetLambda(
                        kind = 3,
                        onClick = onClick,
                        visibleState = visibleState,
                        expandedState = expandedState
                    )
                },
                content = ComposableLambdaCache.secondLambda,
            )
            else -> IconButton(
                onClick = remember(visibleState, onClick, expandedState) {
                    ResetLambda(
                        kind = 4,
                        onClick = onClick,
                        visibleState = visibleState,
                        expandedState = expandedState
                    )
                },
                content = DialogLambdas.listItemLambda,
            )
        }
    }
}
