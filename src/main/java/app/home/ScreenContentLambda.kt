// updateChangedFlags is a published-API internal of Compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Captures the arguments for CircularProgressWithPercent, together with the changed flags of the
 * call that created it, so the composable can be invoked again with the same inputs.
 */
internal class ScreenContentLambda(
    private val showDetails: Boolean,
    private val title: String,
    private val weight: Float,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The captured changedFlags, with the lowest bit set, are passed on instead of the
        // incoming changed value.
        app.main.UiHelpers.invokeComposable(composer, updateChangedFlags(changedFlags or 1)) { CircularProgressWithPercent(showDetails, title, weight) }
    }
}
