/*
 * Shows dialog text: variants 0 and 1 use the default style and every other variant uses
 * bodyMedium.
 */
package app.signup

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DialogTextLambda(
   variant: Int,
   text: String
) {
    when (variant) {
        0, 1 -> Text(text)
        else -> Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
