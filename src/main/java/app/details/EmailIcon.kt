/*
 * Draws the filled Email icon in the theme's primary color, with "email" as the description that
 * accessibility services read aloud.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun EmailIcon() {
    Icon(
        imageVector = Icons.Default.Email,
        contentDescription = "email",
        tint = MaterialTheme.colorScheme.primary
    )
}
