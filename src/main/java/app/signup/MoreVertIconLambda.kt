/*
 * Draws the vertical three-dot overflow icon, which accessibility services announce as "Overflow
 * button".
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun MoreVertIconLambda() {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = "Overflow button"
    )
}
