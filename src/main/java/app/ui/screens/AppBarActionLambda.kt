/*
 * Draws a back button for a top app bar, choosing one of seven icon contents by index and giving
 * each a NavigateUpAction built from the same NavController. Every branch passes the mirrored flag
 * on to its icon.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.navigation.NavController
import app.message.step.BackIconContent
import payment.BackIconContent as PaymentBackIconContent
import app.screens.qa.FaqBackIconContent
import app.settings.BackIconContent as SettingsBackIconContent
import app.ui.storesettings.BackIconLambda
import terms.BackArrowIcon
import customer.ui.NavigateUpAction

class AppBarActionLambda(
    private val navController: NavController,
    private val mirrored: Boolean,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Indexes 0 to 5 each pick their own icon source, and any other value, negatives included,
        // falls to the last branch. Each branch also passes its own fixed number to
        // NavigateUpAction, so moving a case changes both the icon and that number.
        when (index) {
            0 -> IconButton(onClick = NavigateUpAction(navController, 1)) {
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
                )
            }
            1 -> IconButton(onClick = NavigateUpAction(navController, 2)) {
                BackIconContent(mirrored)()
            }
            2 -> IconButton(onClick = NavigateUpAction(navController, 4)) {
                PaymentBackIconContent(mirrored)()
            }
            3 -> IconButton(onClick = NavigateUpAction(navController, 5)) {
                FaqBackIconContent(mirrored)()
            }
            4 -> IconButton(onClick = NavigateUpAction(navController, 6)) {
                SettingsBackIconContent(mirrored)
            }
            5 -> IconButton(onClick = NavigateUpAction(navController, 7)) {
                BackIconLambda(mirrored)
            }
            else -> IconButton(onClick = NavigateUpAction(navController, 8)) {
                BackArrowIcon(mirrored)
            }
        }
    }
}
