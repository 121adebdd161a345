package app.signup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/**
 * Titles and texts held by the account area's ComposableSingletons holders. The list* ones belong
 * to the server's dialogs (ServerSentDialogs): B the notice's title, E and F the forced update's
 * title and text, H the rate dialog's title.
 */
object ComposableContentC {
    @JvmField val listB: @Composable () -> Unit = { Text(stringResource(R.string.server_notice_title)) }
    @JvmField val listE: @Composable () -> Unit = { Text(stringResource(R.string.force_update_title)) }
    @JvmField val listF: @Composable () -> Unit = { Text(stringResource(R.string.update_message_fa)) }
    @JvmField val listH: @Composable () -> Unit = { Text(stringResource(R.string.rateCustomerService)) }
}
