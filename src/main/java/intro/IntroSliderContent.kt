package intro

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import concurrent.ButtonAction
import app.signup.ViewModelActions

/** Recomposes [IntroSlidePage] with the arguments it was last composed with. */
internal class IntroSliderContent(
     private val enabled: Boolean,
     private val slide: IntroSlide,
     private val onNext: ViewModelActions,
     private val onBack: ButtonAction,
     private val onFinish: () -> Unit,
     private val currentSlide: Int,
     private val slides: Int,
     private val context: Context,
     private val changed: Int,
) : (Composer, Int) -> Unit {
     /**
      * The stored arguments replay the previous call unchanged, and the incoming $changed is not
      * used.
      */
     override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Bit 0 forces this call to recompose rather than skip, and updateChangedFlags adapts the
        // saved flags.
        IntroSlidePage(
            enabled,
            slide,
            onNext,
            onBack,
            onFinish,
            currentSlide,
            slides,
            context,
            `$composer`,
            updateChangedFlags(changed or 1)
        )
     }
}
