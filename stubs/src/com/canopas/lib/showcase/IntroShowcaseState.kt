// Stand-in for the library com.canopas.intro-showcase-view (package com.canopas.lib.showcase), which
// the Maven registry does not serve: only the members this project calls, written from its callers.
package com.canopas.lib.showcase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates

/** One registered target: where it sits on screen and the tooltip content shown for it. */
class IntroShowcaseTargets(
    val index: Int,
    val coordinates: LayoutCoordinates,
    val style: ShowcaseStyle = ShowcaseStyle.Default,
    val content: @Composable BoxScope.() -> Unit,
)

/** The targets of one showcase, by index, and the index of the one shown now. */
class IntroShowcaseState(initialIndex: Int) {
    val targets = mutableStateMapOf<Int, IntroShowcaseTargets>()

    var currentTargetIndex by mutableIntStateOf(initialIndex)

    val currentTarget: IntroShowcaseTargets?
        get() = targets[currentTargetIndex]

    /**
     * Moves to the next registered index after the current one; false when there is none, which
     * ends the showcase.
     */
    fun next(): Boolean {
        val nextIndex = targets.keys.filter { it > currentTargetIndex }.minOrNull() ?: return false
        currentTargetIndex = nextIndex
        return true
    }

    fun reset() {
        currentTargetIndex = targets.keys.minOrNull() ?: 0
    }
}

@Composable
fun rememberIntroShowcaseState(initialIndex: Int = 0): IntroShowcaseState {
    return remember { IntroShowcaseState(initialIndex) }
}
