/*
 * Draws a filled Close icon with the content description "Close"; the companion holds one shared
 * instance for callers to invoke.
 */
package app.orders.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class OrderExpandedCloseIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Close, "Close")
    }

    companion object {
        val instance = OrderExpandedCloseIconLambda()
    }
}
