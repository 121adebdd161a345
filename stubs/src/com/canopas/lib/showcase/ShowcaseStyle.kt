// Stand-in for the library com.canopas.intro-showcase-view (package com.canopas.lib.showcase), which
// the Maven registry does not serve: only the members this project calls, written from its callers.
package com.canopas.lib.showcase

import androidx.compose.ui.graphics.Color

/** Colours of the overlay drawn around one target: the dimmed background and the target ring. */
class ShowcaseStyle(
    val backgroundColor: Color = Color.Black,
    val targetCircleColor: Color = Color.White,
    val backgroundAlpha: Float = 0.9f,
) {
    companion object {
        val Default = ShowcaseStyle()
    }
}
