package app.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Labels of the account area's dialog buttons. */
object ButtonLabelContent {
    /** The log-out confirmation's button (ButtonContents kind 0 runs the log-out). */
    val e: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.logout)) }

    /** A dialog's first (accepting) button. */
    val firstDialogButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

    /** A dialog's second (declining) button. */
    val secondDialogButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
