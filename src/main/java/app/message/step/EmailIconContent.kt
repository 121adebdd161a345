/*
 * Shows the filled email icon as a stateless singleton composable lambda, and gives accessibility
 * services the description "Customer Name".
 */
package app.message.step

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object EmailIconContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        Icon(
            Icons.Default.Email,
            contentDescription = "Customer Name"
        )
    }
}
