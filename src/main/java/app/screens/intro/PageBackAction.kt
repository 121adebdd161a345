package app.screens.intro

import androidx.compose.runtime.MutableState

/** Back button of the intro slider: shows the previous slide; the first slide stays put. */
class PageBackAction(
    private val page: MutableState<Int>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (page.value > 0) {
            page.value = page.value - 1
        }
    }
}
