package payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Contents of the typed-word delete dialog: its confirm button's label and its field's label. */
object ButtonContentSlots {
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    val deleteFieldLabel: @Composable () -> Unit = { Text(stringResource(R.string.delete_field_label)) }
}
