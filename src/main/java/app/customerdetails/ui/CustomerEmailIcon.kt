/*
 * Shows the Material email icon tinted with the theme's primary color, labelled "email" for
 * accessibility services such as screen readers.
 */
package app.customerdetails.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun CustomerEmailIcon() {
    Icon(
        imageVector = Icons.Default.Email,
        contentDescription = "email",
        tint = MaterialTheme.colorScheme.primary
    )
}
