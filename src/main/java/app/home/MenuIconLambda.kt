/*
 * Draws the Material default Menu icon with the accessibility label "Open Drawer", invoked like a
 * composable function.
 */
package app.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object MenuIconLambda {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Open Drawer"
        )
    }

}
