/*
 * Draws a top bar's back button; a click calls navigateUp on the given NavController to leave the
 * current screen.
 */
package app.screens.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.navigation.NavController

/** Back arrow of a top bar: goes up one screen; [mirrored] flips the arrow. */
@Composable
fun BackNavigationIcon(navController: NavController, mirrored: Boolean) {
    IconButton(onClick = { navController.navigateUp() }) {
        // scale(-1f, 1f) flips the arrow horizontally around its centre when mirrored is true;
        // otherwise the plain Modifier leaves the icon as drawn.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = if (mirrored) Modifier.scale(-1f, 1f) else Modifier
        )
    }
}
