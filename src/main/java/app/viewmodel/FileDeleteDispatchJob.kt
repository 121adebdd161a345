/*
 * Runs the image file deletion on the IO dispatcher. Any exception it throws is caught and its
 * stack trace printed, so the caller's coroutine goes on.
 */
package app.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileDeleteDispatchJob(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val fileName: String
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                ImageFileDeleteJob(context, fileName, viewModel).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
