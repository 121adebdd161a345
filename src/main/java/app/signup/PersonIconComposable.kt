/*
 * Holds a single composable lambda, kept in the companion, that draws the default filled person
 * icon with content description "Summary".
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class PersonIconComposable {
    companion object {
        val instance: @Composable () -> Unit = {
            Icon(imageVector = Icons.Default.Person,
                contentDescription = "Summary")
        }
    }
}
