/*
 * Draws the screen's app-bar title as one full-width row holding the site label string, styled
 * with the theme's medium title type. The object is called like a composable function through its
 * invoke operator.
 */
package payment

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import com.welralix.oms.R

object AppBarTitleContent {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Vertical centering keeps the label in the middle of the row's height.
            Text(
                text = stringResource(id = R.string.my_site_label),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
