/*
 * Shows the Material person icon in the theme's primary color, with the "Customer Name"
 * description read by accessibility services.
 */
package app.customerdetails.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun CustomerNameIcon() {
    Icon(
        imageVector = Icons.Default.Person,
        contentDescription = "Customer Name",
        tint = MaterialTheme.colorScheme.primary
    )
}
