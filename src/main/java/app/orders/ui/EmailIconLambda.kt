/*
 * Draws the Material Email icon tinted with the theme's onPrimaryContainer colour; invoke is an
 * operator, so an instance is called like a composable function.
 */
package app.orders.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

class EmailIconLambda(private val mirrored: Boolean) {
    @Composable
    operator fun invoke() {
        // When mirrored, scaling x by -1 flips the icon horizontally at the same size.
        Icon(
            imageVector = Icons.Default.Email,
            contentDescription = "email",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier,
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}
