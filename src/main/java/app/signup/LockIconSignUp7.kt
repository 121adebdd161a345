/*
 * Draws the filled Material lock icon, labelled "Summary" for accessibility services such as
 * screen readers.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun LockIconSignUp7() {
    Icon(imageVector = Icons.Default.Lock, contentDescription = "Summary")
}
