/*
 * Lays out one section of a product bottom sheet: a full-width column with vertical padding, an
 * optional large title, and the caller's content below it.
 */
package app.productdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Section of a product bottom sheet: [title] on top when [showTitle], then [content]. */
@Composable
fun ProductBottomSheet(title: String, showTitle: Boolean, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // When showTitle is false no title space is left; only the title gets horizontal padding,
        // so content keeps the full width.
        if (showTitle) {
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(horizontal = 16.dp))
        }
        content()
    }
}
