package app.screens.drawer

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.billing.AppConstants
import app.sync.SyncLauncher
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/**
 * Confirm action of the restructure dialog: asks for a full sync from the server (the next sync
 * starts from zero) and hides the dialog. Without a network only a notice is shown. kind is the
 * index it was built with and is not read.
 */
class StructureDialogAction(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        if (!AppConstants.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.titleNoInternet, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.restructureClick.value = true
        SyncLauncher.launchSync(viewModel, 0L)
    }
}
