/*
 * Draws the Material filled Close icon with the accessibility label "Close", invoked like a
 * composable function.
 */
package app.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CloseIconLambda {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }

}
