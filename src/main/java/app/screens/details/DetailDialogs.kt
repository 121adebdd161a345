package app.screens.details

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.details.DetailsFormState
import com.welralix.oms.R

/** Titles and texts of the order form's delete and save confirmations. */
object DetailDialogDefaults {
    val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.detail_delete_title)) }
    val deleteText: @Composable () -> Unit = { Text(stringResource(R.string.detail_delete_text)) }
    val saveTitle: @Composable () -> Unit = { Text(stringResource(R.string.detail_save_title)) }
    val saveText: @Composable () -> Unit = { Text(stringResource(R.string.detail_save_text)) }
}

/** Hides the order form's delete confirmation. kind is the index it was built with and is not read. */
class HideDialogAction(private val formState: DetailsFormState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        formState.showDeleteDialog.value = false
    }
}

/** Confirm button of the delete confirmation. */
@Composable
fun DeleteConfirmButton(onConfirm: () -> Unit) {
    TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) }
}

/** Confirm button of the save confirmation. */
@Composable
fun SaveConfirmButton(onConfirm: () -> Unit) {
    TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) }
}
