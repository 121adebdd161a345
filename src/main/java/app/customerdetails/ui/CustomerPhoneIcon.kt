/*
 * Shows the Material phone icon in the theme's primary color, with the "Phone Number" description
 * read by accessibility services.
 */
package app.customerdetails.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun CustomerPhoneIcon() {
    Icon(
        imageVector = Icons.Default.Phone,
        contentDescription = "Phone Number",
        tint = MaterialTheme.colorScheme.primary
    )
}
