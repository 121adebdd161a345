/*
 * Builds the action row shown inside an animated-visibility block: three icon buttons laid out
 * left to right, each forwarding its click to a callback from the caller.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The AnimatedVisibilityScope receiver lets the result be passed directly as AnimatedVisibility
 * content.
 */
internal fun PreviewAnimatedActions(
    onPause: () -> Unit,
    onDelete: () -> Unit,
    onMore: () -> Unit,
    isExpandedCondition: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onPause() }, content = ButtonContent1)

            IconButton(onClick = { onDelete() }, content = ButtonContent2)

            // Only this button's icon depends on isExpandedCondition, which mirrors it.
            IconButton(
                onClick = { onMore() },
                content = MoreOptionsIcon(isExpandedCondition)
            )
        }
    }
