/*
 * Renders a horizontally scrolling row inside a full-width, padded column on the theme surface,
 * with one FilterChipItem per key of the tagGroups map. The class holds the shared states and view
 * model, and each invoke reads the map keys and hands them, the states and the item index to
 * FilterChipItem.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order.OrderData
import app.viewmodel.OrderViewModel

class AnimatedTagRow(
    private val tagGroups: MutableState<Map<String, List<OrderData>>>,
    private val viewModel: OrderViewModel,
    private val selectedTag: State<String>,
    private val expandedState: State<String>,
    private val loadingState: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 2.dp)
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top
        ) {
            // animateContentSize animates the row's size when the number of tags changes.
            LazyRow(
                modifier = Modifier.animateContentSize()
            ) {
                // Only the keys are used, in the map's iteration order, so index i in items refers
                // to tags[i]; an empty map gives an empty row.
                val tags = tagGroups.value.keys.toList()
                items(tags.size) {
                    FilterChipItem(
                        tags, viewModel, selectedTag, expandedState, loadingState, it
                    )
                }
            }
        }
    }

}
