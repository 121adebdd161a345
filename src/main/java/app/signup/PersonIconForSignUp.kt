/*
 * Draws the filled Material person icon, labelled "Summary" for accessibility services such as
 * screen readers.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun PersonIconForSignUp() {
    Icon(imageVector = Icons.Default.Person, contentDescription = "Summary")
}
