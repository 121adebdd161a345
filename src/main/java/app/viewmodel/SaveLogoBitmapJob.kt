/*
 * Takes the view model's first photo, scales it to fit inside a 60 dp square, and writes it as a
 * PNG named after fileName in the app's files directory. LogoFileProvider runs it on the IO
 * dispatcher. After a successful write it starts ReloadCoroutine in the view model's scope. The
 * File is returned even when nothing was written.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.util.AppHelpers
import app.sync.ReloadCoroutine
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Scales the logo bitmap down and saves it as a PNG file.
 */
class SaveLogoBitmapJob(
    private val context: Context,
    private val fileName: String,
    private val viewModel: OrderViewModel
) {
    suspend fun save(): File {
        // An existing file with the same name is overwritten.
        val file = File(context.filesDir, "$fileName.png")
        val bitmap = viewModel.firstPhoto.value
        bitmap?.let {
            // Converts 60 dp to pixels for this screen, e.g. 180 px at density 3.
            val width = android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                60f,
                context.resources.displayMetrics
            ).toInt()
            val height = width
            val scaleWidth = width.toFloat() / it.width
            val scaleHeight = height.toFloat() / it.height
            // The smaller ratio makes both sides fit, e.g. a 720x360 bitmap in 180 px gives 0.25
            // and 0.5, so 0.25 and 180x90.
            val scaleFactor = min(scaleWidth, scaleHeight)
            val minScale = AppHelpers.minFloat(scaleFactor, 1f)
            val newWidth = (it.width * minScale).toInt()
            val newHeight = (it.height * minScale).toInt()

            val scaledBitmap = Bitmap.createScaledBitmap(it, newWidth, newHeight, true)
            try {
                val fos: FileOutputStream = FileOutputStream(file)
                // use closes the stream even if compress throws; PNG is lossless, so the quality
                // value has no effect.
                fos.use { scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
                viewModel.viewModelScope.launch {
                    // Runs only after the file was written without an exception.
                    ReloadCoroutine(viewModel, true, null).invoke(this, null)
                }
            } catch (e: Exception) {
                // Errors from opening or writing the file are only logged, and the possibly
                // missing or partial file is still returned.
                e.printStackTrace()
            }
        } ?: println("_selectedImageLogo.value is null")
        return file
    }
}
