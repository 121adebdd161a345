/*
 * Shows the ic_delete drawable as a fixed 20 dp icon; it takes no parameters, so every call draws
 * the same thing.
 */
package app.ui.storesettings

import com.welralix.oms.R

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun DeleteIconLambda22() {
    // Accessibility services read out "delete" as this icon's content description.
    Icon(
        painterResource(R.drawable.ic_delete),
        "delete",
        modifier = Modifier.size(20.dp)
    )
}
