/*
 * Shows the filled Material close icon, labelled "Close" for screen readers, through a callable
 * composable object with one shared instance.
 */
package app.productlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class ProductAppBarCloseIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }

    companion object {
        val INSTANCE = ProductAppBarCloseIconLambda()
    }
}
