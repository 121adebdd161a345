/*
 * Keeps one shared composable that draws the place icon, described as "address" for accessibility
 * services.
 */
package app.customerdetails.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object PlaceIconLambda {
    val instance: @Composable () -> Unit = PlaceIconLambda@{
        Icon(Icons.Default.Place, "address")

    }
}
