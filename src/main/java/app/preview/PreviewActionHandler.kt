/*
 * Handles one click by kind. Kinds 0 and 1 both share the PdfDocument held in data through
 * sharePdf, with activity as the Context, and any other kind recolours the status bar. Because
 * data and activity are typed Any, each kind needs matching argument types or the casts throw.
 */
package app.preview

import android.app.Activity
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class PreviewActionHandler(private val kind: Int, private val data: Any, private val enabled: Boolean, private val activity: Any) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> sharePdf((data as MutableState<PdfDocument>).value, activity as Context, enabled)
            1 -> sharePdf((data as MutableState<PdfDocument>).value, activity as Context, enabled)
            else -> {
                // Tints the status bar with the theme's primary colour
                val view = data as View
                val window = (view.context as Activity).window
                window.statusBarColor = (activity as ColorScheme).primary.toArgb()
                // True gives dark status bar icons, suited to a light primary colour.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = enabled
            }
        }
    }
}
