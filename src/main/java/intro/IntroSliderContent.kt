/*
 * Stores every argument of an IntroPage call so the page can be composed again later through the
 * (Composer, Int) function shape with the same values.
 */
package intro

import android.content.Context
import androidx.compose.runtime.Composer
import app.main.UiHelpers
import app.screens.common.StepAction
import app.screens.common.ViewModelStateAction
import app.screens.intro.IntroPage

/** Recomposes [IntroPage] with the arguments it was last composed with. */
internal class IntroSliderContent(
     private val enabled: Boolean,
     private val slide: IntroSlide,
     private val onNext: ViewModelStateAction,
     private val onBack: StepAction,
     private val onFinish: () -> Unit,
     private val currentSlide: Int,
     private val slides: Int,
     private val context: Context,
     private val changed: Int,
) : (Composer, Int) -> Unit {
     /**
      * The mask passed to UiHelpers comes from the constructor's changed, not from this call's
      * $changed. A stored mask of 6, for example, is sent as 7.
      */
     override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Bit 0 forces this call to recompose rather than skip.
        UiHelpers.invokeComposable(`$composer`, changed or 1) {
          // Arguments are passed by position, so their order here must match IntroPage's parameter
          // order.
          IntroPage(
            enabled,
            slide,
            onNext,
            onBack,
            onFinish,
            currentSlide,
            slides,
            context
          )
        }
     }
}
