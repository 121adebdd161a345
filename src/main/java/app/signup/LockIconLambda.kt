/*
 * Draws the filled Material lock icon with "Summary" as its accessibility description.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun LockIconLambda() {
    Icon(imageVector = Icons.Default.Lock, contentDescription = "Summary")
}
