/*
 * Handles the end of a role save. On success it adds one to the shared refresh counter so that its
 * observers reload. On failure it sets the view model's sync status to FINISHED and logs the
 * failure. Kind 0 is logged as a failed employee role creation; any other kind is logged as a
 * failed admin role addition.
 */
package app.sync

import android.util.Log
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import com.parse.ParseException
import com.parse.SaveCallback

internal class RoleSaveCallback(
    private val viewModel: OrderViewModel,
    private val kind: Int
) : SaveCallback {

    override fun done(exception: ParseException?) {
        when (kind) {
            0 -> {
                if (exception == null) {
                    Counters.refreshTrigger.value = Counters.refreshTrigger.value + 1
                } else {
                    viewModel.syncStatus.value = OrderState.FINISHED
                    Log.v("getAllDataSince", "employeeRole role creation failed")
                }
            }
            else -> {
                if (exception == null) {
                    Counters.refreshTrigger.value = Counters.refreshTrigger.value + 1
                } else {
                    viewModel.syncStatus.value = OrderState.FINISHED
                    Log.v("getAllDataSince", "Failed to add user to Admin role")
                    // Only this branch also logs the exception text, under a second tag.
                    Log.v("getAllDataSince222", exception.toString())
                }
            }
        }
    }
}
