/*
 * Draws the filled Place icon in the theme's primary color, with "address" as the description that
 * accessibility services read aloud.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AddressIcon() {
    Icon(
        imageVector = Icons.Default.Place,
        contentDescription = "address",
        tint = MaterialTheme.colorScheme.primary
    )
}
