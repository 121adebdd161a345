package app.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Fixed button contents used by the drawer's lambdas. */
object ComposeNodeHelper {
    /** Label of a dialog's confirm button. */
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
}
