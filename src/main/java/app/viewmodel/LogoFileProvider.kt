package app.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves the logo image to a file off the main thread.
 */
class LogoFileProvider(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val fileName: String
) {
    suspend fun provide(): File {
        // The bitmap scaling and file write run on IO, so the main thread is not blocked.
        return withContext(Dispatchers.IO) {
            SaveLogoBitmapJob(context, fileName, viewModel).save()
        }
    }
}
