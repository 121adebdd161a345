package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import animations.emptyAnimation

/**
 * The list row shown while the chosen group has no orders: the empty-list animation, mirrored when
 * asked. changedFlags is the caller's recomposition flags and is not read.
 */
class PictureClickHandler(private val mirrored: Boolean, private val changedFlags: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(16.dp))
            emptyAnimation(mirrored)
        }
    }
}
