/*
 * Chooses which app bar to draw. Branch 0 shows the payment app bar and any other value shows the
 * store-settings app bar. Both get the same editing flag, navigation controller, dialog visibility
 * and confirm and dismiss callbacks.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.core.CommonUtils
import app.utils.AppUtils

class ScreenContentLambda(
    private val branch: Int,
    private val editing: Boolean,
    private val navController: NavController,
    private val showDialog: Boolean,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The branch is fixed when the object is built, so recomposition never switches bars
        // unless a new instance is built with a different branch.
        when (branch) {
            0 -> {
                CommonUtils.PaymentAppBar(
                    isEditing = editing,
                    navController = navController,
                    showDialog = showDialog,
                    onConfirm = onConfirm,
                    onDismiss = onDismiss
                )
            }

            else -> {
                AppUtils.storeSettingsAppBar(
                    isEditing = editing,
                    navController = navController,
                    showDialog = showDialog,
                    onConfirm = onConfirm,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
