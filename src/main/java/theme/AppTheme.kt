package theme

import androidx.compose.ui.graphics.Color
import app.billing.AppConstants

/** Shape and colour of the app's filled action buttons. */
object AppTheme {
    val cornerRadius = AppConstants.largeSpacing
    val buttonColor = Color(0xFF1E88E5)
}
