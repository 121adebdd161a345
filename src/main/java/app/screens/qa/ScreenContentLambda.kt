package app.screens.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.core.CommonUtils
import app.signup.LoginScreen
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel

class ScreenContentLambda(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) {
    @Composable
    operator fun invoke() {
        // Each pair of kinds renders the same composable
        when (kind) {
            // Picks a composable by kind, casting the untyped target to the type it needs and
            // passing flag on; a target of the wrong type throws ClassCastException, and any kind
            // outside 0 to 5 goes to the login screen.
            0, 1 -> ViewUtilsCompat.QaAppBar(target as NavController, flag)
            2, 3 -> CommonUtils.SettingsAppBar(target as NavController, flag)
            4, 5 -> ViewUtilsCompat.TermsAppBar(target as NavController, flag)
            else -> LoginScreen(target as OrderViewModel, flag)
        }
    }
}
