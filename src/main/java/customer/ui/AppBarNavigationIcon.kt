/*
 * Draws the app bar's back button only while loadingState is false; when it is true, nothing is
 * emitted. kind selects how the button is built. Kinds 0 and 1 treat target as a NavController and
 * navigate up through NavigateUpAction, while any other kind treats target as a no-argument
 * function wrapped in a ClickAdapter.
 */
package customer.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.navigation.NavController
import app.common.ClickAdapter
import app.customerdetails.ui.BackArrowIcon

// Back button shown while not searching; mirrored flips the arrow for right-to-left layouts.
internal class AppBarNavigationIcon(
    private val loadingState: MutableState<Boolean>,
    private val target: Any,
    private val mirrored: Boolean,
    private val kind: Int
) : @Composable () -> Unit {

    /**
     * This constructor always builds kind 2, so target must be a click action (the product list's
     * NavBackAction).
     */
    constructor(
        target: () -> Unit,
        unused: Int,
        loadingState: MutableState<Boolean>,
        mirrored: Boolean
    ) : this(loadingState, target, mirrored, 2)

    @Composable
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 cast target to NavController, so passing anything else throws
            // ClassCastException during composition.
            0 -> if (!loadingState.value) {
                // Only this branch draws the arrow inline. It mirrors the arrow with a horizontal
                // scale of -1 instead of using BackArrowIcon.
                IconButton(
                    onClick = NavigateUpAction(target as NavController, 0),
                    content = {
                        Icon(
                            Icons.Default.ArrowBack,
                            "Back",
                            if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f)
                            else Modifier
                        )
                    }
                )
            }
            1 -> if (!loadingState.value) {
                IconButton(
                    onClick = NavigateUpAction(target as NavController, 3),
                    content = { BackArrowIcon(mirrored) }
                )
            }
            else -> if (!loadingState.value) {
                // The adapter is remembered per target, so a new one is built only when the
                // function passed in changes.
                IconButton(
                    onClick = remember(target) { @Suppress("UNCHECKED_CAST") ClickAdapter(target as () -> Unit, 19) },
                    content = { BackArrowIcon(mirrored) }
                )
            }
        }
    }
}
