/*
 * Selects one of three notice or subscription dialogs by variant and passes each the same text and
 * two actions.
 */
package app.signup

import app.main.NoticeLoadAction
import app.ui.storesettings.showNoSubscriptionDialog
import app.ui.storesettings.NoSubscriptionDialogForStore
import androidx.compose.runtime.Composable

@Composable
fun DialogContentLambda(
   variant: Int,
   text: String,
   firstAction: () -> Unit,
   secondAction: () -> Unit
) {
    when (variant) {
        // Variant 0 requires both actions to be NoticeLoadAction values.
        0 -> NoticeDialogFromServer(
            text,
            firstAction as NoticeLoadAction,
            secondAction as NoticeLoadAction
        )
        1 -> showNoSubscriptionDialog(text, firstAction, secondAction)
        else -> NoSubscriptionDialogForStore(text, firstAction, secondAction)
    }
}
