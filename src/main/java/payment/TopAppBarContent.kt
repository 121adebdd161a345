/*
 * Renders the app bar's action button with the theme's corner radius and button color and white
 * content. A single click handler calls onUpdate while editing and onSave otherwise.
 */
package payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import theme.AppTheme

class TopAppBarContent(
    private val isEditing: Boolean,
    private val onUpdate: () -> Unit,
    private val onSave: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Remembered click handler, recreated only when the editing flag or callbacks change
        val onClick = remember(isEditing, onUpdate, onSave) {
            { if (isEditing) onUpdate() else onSave() }
        }
        // Label and icon come from PaymentAppBarContents.actionButtonContent. This class sets only
        // the shape, the colors and the click action.
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(AppTheme.cornerRadius),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.buttonColor,
                contentColor = Color.White
            ),
            content = PaymentAppBarContents.actionButtonContent
        )
    }
}
