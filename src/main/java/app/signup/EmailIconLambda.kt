/*
 * Draws the filled Material email icon with "Summary" as its accessibility description.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun EmailIconLambda() {
    Icon(imageVector = Icons.Default.Email, contentDescription = "Summary")
}
