/*
 * Draws the filled Material close icon as a composable, with a fixed accessibility description.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CloseIconComposable {

    @Composable
    operator fun invoke() {

        // No tint or size is set here.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Description for accessibility"
        )
    }
}
