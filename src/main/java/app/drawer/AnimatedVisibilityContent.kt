package app.drawer

import androidx.compose.runtime.Composable
import animations.loader2

    /**
     * The sync loader shown while a sync runs; every kind shows it. changedFlags is the caller's
     * recomposition flags and is not read.
     */
    class AnimatedVisibilityContent(val changedFlags: Int, val kind: Int, val mirrored: Boolean) {
        @Composable
        operator fun invoke() {
            loader2(mirrored = mirrored)
        }
    }
