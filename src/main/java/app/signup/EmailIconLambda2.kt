/*
 * Draws the Material email icon when invoked as a composable; callers use the shared companion
 * instance rather than constructing their own.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class EmailIconLambda2 {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Email, "Summary")
    }

    companion object {
        val instance: EmailIconLambda2 = EmailIconLambda2()
    }
}
