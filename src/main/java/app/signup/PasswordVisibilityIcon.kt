/*
 * Draws one of several buttons or password-visibility icons around a caller-supplied
 * MutableState<Boolean>, chosen by caseIndex. Each IconButton case nests a second
 * PasswordVisibilityIcon on the same state, using the Icon case one index below it. That way the
 * click handler and the drawn icon share one state. Click handlers are FlagSetter objects, each
 * built with its own number.
 */
package app.signup

import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.main.FlagSetter
import app.ui.storesettings.readIntValue
import com.welralix.oms.R

/**
 * Keeps no state of its own; nested instances receive this same MutableState rather than a copy.
 */
class PasswordVisibilityIcon(
    private val state: MutableState<Boolean>,
    // Selects which screen's button or icon this instance draws
    private val caseIndex: Int
) {
    @Composable
    fun render() {
        // Indices 0 and 1 give text buttons, even indices 2 to 10 bare icons, and odd indices 3 to
        // 11 icon buttons.
        when (caseIndex) {
            // Keying remember on state rebuilds the FlagSetter only when a different MutableState
            // instance is passed, not on every recomposition.
            0 -> Button(onClick = remember(state) { FlagSetter(state, 5) }, content = ButtonLabelContent.secondDialogButtonLabel)
            1 -> Button(onClick = remember(state) { FlagSetter(state, 9) }, content = ButtonLabelContent.firstDialogButtonLabel)
            // Reading state.value here makes the icon recompose when the value flips: true shows
            // d4graphite2, false shows d4graphite1.
            2 -> Icon(
                painter = painterResource(id = if (state.value) R.drawable.d4graphite2 else R.drawable.d4graphite1),
                contentDescription = "Toggle password visibility"
            )

            // For example, case 3 renders case 2 inside, so the nested icon reads the same state
            // its handler receives.
            3 -> IconButton(onClick = remember(state) { FlagSetter(state, 13) }, content = {
                PasswordVisibilityIcon(state, 2).render()
            })

            // Unlike case 2, the drawable choice goes through isGuestPasswordVisible rather than
            // state.value.
            4 -> Icon(
                painter = painterResource(id = if (isGuestPasswordVisible(state)) R.drawable.d4graphite2 else R.drawable.d4graphite1),
                contentDescription = "Toggle password visibility"
            )

            5 -> IconButton(onClick = remember(state) { FlagSetter(state, 15) }, content = {
                PasswordVisibilityIcon(state, 4).render()
            })

            6 -> Icon(
                painter = painterResource(id = if (isGuestPasswordVisible(state)) R.drawable.d4graphite2 else R.drawable.d4graphite1),
                contentDescription = "Toggle password visibility"
            )

            7 -> IconButton(onClick = remember(state) { FlagSetter(state, 16) }, content = {
                PasswordVisibilityIcon(state, 6).render()
            })

            // Cases 8 and 10 choose their drawable through isPasswordVisible.
            8 -> Icon(
                painter = painterResource(id = if (isPasswordVisible(state)) R.drawable.d4graphite2 else R.drawable.d4graphite1),
                contentDescription = "Toggle password visibility"
            )

            9 -> IconButton(onClick = remember(state) { FlagSetter(state, 17) }, content = {
                PasswordVisibilityIcon(state, 8).render()
            })

            10 -> Icon(
                painter = painterResource(id = if (isPasswordVisible(state)) R.drawable.d4graphite2 else R.drawable.d4graphite1),
                contentDescription = "Toggle password visibility"
            )

            // Pairs with case 10, as each icon button pairs with the index below it.
            11 -> IconButton(onClick = remember(state) { FlagSetter(state, 18) }, content = {
                PasswordVisibilityIcon(state, 10).render()
            })

            else -> Icon(
                painter = painterResource(id = R.drawable.d3lithium),
                contentDescription = "Toggle password visibility",
                tint = Color(readIntValue(state as MutableState<Int>))
            )

        }
    }
}
