/*
 * Renders a 20 dp icon button inside an animated-visibility block, showing the close icon and
 * delegating clicks to a ViewModelActions2 built from the view model and the value 2.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.signup.ViewModelActions2
import app.viewmodel.OrderViewModel

class AnimatedIconButtonContent(
    val viewModel: OrderViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier.size(20.dp)
        IconButton(
            onClick = ViewModelActions2(viewModel, 2),
            modifier = modifier,
            content = { CloseIconLambda() }
        )
    }
}
