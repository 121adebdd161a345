/*
 * Launches MainActivity under Robolectric with native graphics and waits for Compose to go idle.
 * It prints the full unmerged semantics tree, so nodes hidden by merging show too, and then saves
 * the window as a PNG. MainLooperDrain is ordered before the compose rule so that it drains the
 * main looper after the activity closes.
 */
package com.welralix.oms

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the manifest's OmsApplication and MainActivity start under
 * Robolectric; the first screen's text is printed and its screenshot written to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule(order = -2)
    val drain = testsupport.MainLooperDrain()

    @Test
    fun start() {
        compose.waitForIdle()
        // An unbounded maxDepth prints every nested node.
        println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        val file = File("target/start-screen.png")
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour and alpha.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // PNG is lossless, so the quality value 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
