/*
 * Draws one of three app bar actions inside a RowScope, picked by actionKind. actionTarget is
 * typed Any and is cast while rendering, either to a click lambda or to a MutableState<Boolean>,
 * so each caller must pair the kind with a target of the matching type. Kinds 0 and 1 show a text
 * button only when showAction is true. Any other kind shows a search icon button while the state
 * is false.
 */
package app.message.step

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.main.FlagSetter
import app.ui.storesettings.StoreSettingsAppBarLambdas
import customer.ui.SearchIconComposable

class AppBarActionContent(val actionKind: Int, val showAction: Boolean, val actionTarget: Any) :
    @Composable (RowScope) -> Unit {

    /**
     * This constructor always sets actionKind to 2, so it reaches the else branch, where
     * showAction goes to the search icon and does not decide whether the button shows.
     */
    constructor(state: MutableState<Boolean>, showAction: Boolean) : this(2, showAction, state)

    constructor(showAction: Boolean, actionTarget: () -> Unit, changedFlags: Int, actionKind: Int) : this(
        actionKind,
        showAction,
        actionTarget
    )

    @Composable
    override fun invoke(scope: RowScope) {
        // Kinds 0 and 1 differ only in their button content and the test tag.
        when (actionKind) {
            0 -> {
                if (showAction) {
                    TextButton(
                        onClick = actionTarget as () -> Unit,
                        content = ScreenContentLambda.textButtonContent
                    )
                }
            }

            1 -> {
                if (showAction) {

                    TextButton(
                        onClick = actionTarget as () -> Unit,
                        modifier = Modifier.testTag("store_delete"),
                        content = StoreSettingsAppBarLambdas.textButtonContent
                    )
                }
            }

            else -> {
                // This cast fails at runtime if a click lambda was passed with a kind other than 0
                // or 1.
                val state = actionTarget as MutableState<Boolean>
                // The button disappears once the state becomes true; its click handler is built
                // from the same state.
                if (!state.value) {
                    IconButton(
                        onClick = FlagSetter(state, 19),
                        content = { SearchIconComposable(showAction).invoke(currentComposer, 0) }
                    )
                }
            }
        }

    }
}
