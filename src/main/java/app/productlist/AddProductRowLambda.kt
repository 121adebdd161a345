/*
 * Draws a padded row with an add icon and a label, as a callable object whose constructor flag
 * picks which of two string resources the label shows.
 */
package app.productlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

internal class AddProductRowLambda(private val editContext: Boolean)  {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Add"
            )

            // A true editContext shows R.string.add_a_product and a false one shows
            // R.string.new_gi_item; the text is looked up during composition, so it follows the
            // current configuration.
            Text(
                text = stringResource(if (editContext) R.string.add_a_product else R.string.new_gi_item),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }


}
