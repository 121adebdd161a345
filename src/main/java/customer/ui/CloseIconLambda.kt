/*
 * Holds a composable lambda that draws only the filled close icon, labeled for accessibility.
 */
package customer.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

val CloseIconLambda: @Composable () -> Unit = {
    androidx.compose.material3.Icon(Icons.Filled.Close, contentDescription = "Close")
}
