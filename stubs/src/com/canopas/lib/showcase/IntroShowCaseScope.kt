// Stand-in for the library com.canopas.intro-showcase-view (package com.canopas.lib.showcase), which
// the Maven registry does not serve: only the members this project calls, written from its callers.
package com.canopas.lib.showcase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

/** Receiver of the showcase content: marks composables as targets of [state]. */
class IntroShowCaseScope(val state: IntroShowcaseState) {
    fun Modifier.introShowCaseTarget(
        index: Int,
        style: ShowcaseStyle = ShowcaseStyle.Default,
        content: @Composable BoxScope.() -> Unit,
    ): Modifier = introShowCaseTarget(state, index, style, content)
}

/**
 * Registers the modified composable as target [index] of [state], with its tooltip [content]; the
 * position is updated whenever the layout moves.
 */
fun Modifier.introShowCaseTarget(
    state: IntroShowcaseState,
    index: Int,
    style: ShowcaseStyle = ShowcaseStyle.Default,
    content: @Composable BoxScope.() -> Unit,
): Modifier = onGloballyPositioned { coordinates ->
    state.targets[index] = IntroShowcaseTargets(index, coordinates, style, content)
}
