/*
 * Draws the filled Person icon in the theme's primary color, with "Customer Name" as the
 * description that accessibility services read aloud.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun CustomerNameIcon() {
    Icon(
        imageVector = Icons.Default.Person,
        contentDescription = "Customer Name",
        tint = MaterialTheme.colorScheme.primary
    )
}
