/*
 * Renders a right-aligned row inside an animated-visibility scope: a 20 dp icon button whose click
 * handler is a ButtonAction built from 8, the context and the view model, then a status part that
 * animates in and out. The order state is read during composition, so a change to it recomposes
 * the row and re-checks whether the status part shows.
 */
package app.preview

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ButtonAction
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel

class ActionRowContent(
    private val context: Context,
    private val viewModel: OrderViewModel,
    private val visibilityState: State<OrderState>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            IconButton(ButtonAction(8, context, viewModel), Modifier.size(20.dp)) { ActionRowIconContent() }
            // The status content shows for every order state except FINISHED, and moving to
            // FINISHED animates it out.
            AnimatedVisibility(visibilityState.value != OrderState.FINISHED) { ActionRowStatusContent() }
        }
    }
}
