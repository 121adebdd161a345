package app.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/**
 * Button contents held by the account area's ComposableSingletons holders. The list* ones are the
 * buttons of the server's dialogs (ServerSentDialogs), which app.main.DialogButtonLambda also
 * draws: A (index 4) the notice's OK, C (2) and D (3) the forced update's confirm and dismiss,
 * G (5) the rate dialog's button.
 */
object ComposableContentB {
    @JvmField val listA: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
    @JvmField val listC: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.force_update_confirm)) }
    @JvmField val listD: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.force_update_dismiss)) }
    @JvmField val listG: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.rate)) }
}
