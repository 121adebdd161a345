/*
 * Draws the Material lock icon when invoked as a composable, through one shared companion instance
 * used by the password field.
 */
package app.signup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class LockIconLambda2 {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.Lock, "Summary")
    }

    companion object {
        val instance: LockIconLambda2 = LockIconLambda2()
    }
}
