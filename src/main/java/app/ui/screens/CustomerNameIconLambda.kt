/*
 * Shows an email icon with the accessibility label "Customer Name"; the companion object holds one
 * shared instance for reuse.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class CustomerNameIconLambda {
    companion object {
        val instance = CustomerNameIconLambda()
    }

    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Default.Email, contentDescription = "Customer Name")
    }
}
