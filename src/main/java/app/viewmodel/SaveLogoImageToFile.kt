/*
 * Writes the view model's chosen logo bitmap as a PNG in the app's files directory, scaled to a
 * 60dp box. It then launches a cache-initialising coroutine in the view model scope. The File is
 * returned whether or not anything was written.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sync.InitCacheCoroutine
import app.sync.SyncLauncher
import app.util.AppHelpers
import app.util.FileNameBuilder
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

public class SaveLogoImageToFile(
  private val context: Context,
  private val fileName: String,
  private val viewModel: OrderViewModel,
) {
  public suspend operator fun invoke(): File {
    var result: Unit? = null
    // FileOutputStream overwrites any file already at this path.
    val file: File = File(context.getFilesDir(), FileNameBuilder.build(StringBuilder(), fileName, ".png"))
    val bitmap: Bitmap? = viewModel.thirdPhoto.value as Bitmap?
    if (bitmap != null) {
      // Logo is scaled down to fit 60dp, measured in whole pixels
      var maxSize: Float = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          60.0F,
          context.getResources().getDisplayMetrics(),
      ).toInt().toFloat()
      // Taking the smaller ratio keeps the aspect ratio. For a 400x200 bitmap and a 180px box,
      // min(0.45, 0.9) = 0.45, which is then combined with 1.0.
      val scale: Float = AppHelpers.minFloat(
          Math.min(
              maxSize / bitmap.getWidth(),
              maxSize / bitmap.getHeight()
          ),
          1.0F
      )
      // The Int conversion truncates, and true requests filtered scaling.
      val scaled: Bitmap = Bitmap.createScaledBitmap(
          bitmap, (bitmap.getWidth() * scale).toInt(),
          (bitmap.getHeight() * scale).toInt(), true
      )

      try {
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val liveData: MutableLiveData<*> = SyncLauncher.liveData
        // The launch is reached only if the PNG write threw nothing. A failed write only prints
        // its stack trace.
        viewModel.viewModelScope.launch(block = InitCacheCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
      } catch (e: Exception) {
        e.printStackTrace()
      }

      result = Unit
    }

    // result stays null only when no bitmap is selected, so the message prints just in that case.
    if (result == null) {
      System.out.println("_selectedImageLogo.value is null")
    }

    return file
  }
}
