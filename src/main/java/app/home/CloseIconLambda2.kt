/*
 * Shows a close icon with an accessibility description, and keeps that composable as a lambda
 * value in a singleton field.
 */
package app.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun CloseIconLambda3() {
    Icon(Icons.Default.Close, contentDescription = "Description for accessibility")
}

/** CloseIconLambda3 as a lambda value, the form ComposableSingletonsExtra wraps. */
object CloseIconLambda2 {
    @JvmField
    val instance: @Composable () -> Unit = { CloseIconLambda3() }
}
