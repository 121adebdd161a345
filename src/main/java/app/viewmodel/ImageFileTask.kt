package app.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves an image to a file off the main thread.
 */
class ImageFileTask(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val fileName: String
) {
    suspend fun run(): File {
        // The file work runs on IO, and the File that job returns is passed back.
        return withContext(Dispatchers.IO) {
            SaveLogoImageToFile(context, fileName, viewModel)()
        }
    }
}
