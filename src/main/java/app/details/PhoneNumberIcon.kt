/*
 * Draws the filled Phone icon in the theme's primary color, with "Phone Number" as the description
 * that accessibility services read aloud.
 */
package app.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun PhoneNumberIcon() {
    Icon(
        imageVector = Icons.Default.Phone,
        contentDescription = "Phone Number",
        tint = MaterialTheme.colorScheme.primary
    )
}
