package app.drawer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import animations.loader2

    @Composable
    fun AnimatedVisibilityScope.AnimatedVisibilityContent(enabled: Boolean) {
        loader2(enabled = enabled)
    }
