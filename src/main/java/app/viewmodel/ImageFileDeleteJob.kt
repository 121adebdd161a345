/*
 * Deletes "<fileName>.png" from the app's internal files directory. Only when the delete succeeds
 * does it start a reload; a missing file or a failed delete is just printed.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.sync.ReloadCoroutine
import app.sync.SyncLauncher
import kotlinx.coroutines.launch
import java.io.File

internal class ImageFileDeleteJob(
    private val context: Context,
    private val fileName: String,
    private val viewModel: OrderViewModel
) {
    suspend fun run() {
        // For example, a fileName of "photo" maps to filesDir/photo.png.
        val file = File(context.filesDir, "$fileName.png")

        if (file.exists()) {
            try {
                val deleted = file.delete()
                if (deleted) {
                    val ref = SyncLauncher.liveData
                    // The reload is launched in viewModelScope, so run returns without waiting for
                    // it, and the reload is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch {
                        ReloadCoroutine(viewModel, false, null).invoke(this, null)
                    }
                } else {
                    println("Failed to delete the file")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            println("The file does not exist")
        }
    }
}
