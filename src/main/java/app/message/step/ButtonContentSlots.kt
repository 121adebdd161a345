package app.message.step

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Titles and texts of the step screen's delete and store settings' confirmation dialogs (MessageUtilesKt). */
object ButtonContentSlots {
    val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.step_delete_title)) }
    val deleteText: @Composable () -> Unit = { Text(stringResource(R.string.step_delete_text)) }
    val messageTitle: @Composable () -> Unit = { Text(stringResource(R.string.confirm_change_title)) }
    val messageText: @Composable () -> Unit = { Text(stringResource(R.string.confirm_change_text)) }
}
