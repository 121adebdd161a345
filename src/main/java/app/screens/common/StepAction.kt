package app.screens.common

import androidx.compose.runtime.MutableState
import com.canopas.lib.showcase.IntroShowcaseState

/**
 * Click action that moves one step forward; [kind] picks what the two holders are.
 * Kind 6: first is the slide list and second the page state; the page moves on unless it is the
 * last one. Kind 11: first is a showcase state and second its completion callback; the showcase
 * moves to its next target, or completes after the last one.
 */
class StepAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                val slides = first as List<*>
                val page = second as MutableState<Int>
                if (page.value < slides.lastIndex) {
                    page.value = page.value + 1
                }
            }
            else -> {
                val state = first as IntroShowcaseState
                if (!state.next()) {
                    (second as () -> Unit).invoke()
                }
            }
        }
    }
}
