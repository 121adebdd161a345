/*
 * Draws the filled Material star icon, labelled "Summary" for accessibility services such as
 * screen readers.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun StarIconForSignUp() {
    Icon(imageVector = Icons.Default.Star, contentDescription = "Summary")
}
