package app.ui.storesettings

import androidx.compose.runtime.Composable

// Re-runs the dialog chosen by mode with the same text and action.
class ComposableUpdateScope(
    private val text: String,
    private val action: () -> Unit,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        // Only mode 0 picks the finished-not-owner dialog; every other value shows the max dialog.
        when (mode) {
            0 -> showNoSubscriptionForFinishedNotOwnerDialog(text = text, action = action)
            else -> showNoSubscriptionMaxDialog(text, action)
        }
    }
}
