package app.util

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.ShowcaseStyle
import com.canopas.lib.showcase.introShowCaseTarget

/** Helpers the screens share for the showcase and the sync. */
object AppHelpers {

    /**
     * Marks [modifier]'s composable as showcase target [index] of [state], drawn in [style] with
     * the tooltip [content].
     */
    @JvmStatic
    fun applyGloballyPositioned(
        modifier: Modifier,
        state: IntroShowcaseState,
        index: Int,
        style: ShowcaseStyle,
        content: @Composable BoxScope.() -> Unit,
    ): Modifier = modifier.introShowCaseTarget(state, index, style, content)

    /**
     * Starts a sync with the server (roles, upload, then download) unless one is already running;
     * the refresh button's action.
     */
    @JvmStatic
    fun closeOrEmpty(viewModel: OrderViewModel) {
        if (viewModel.syncStatus.value == OrderState.FINISHED) {
            viewModel.syncStatus.value = OrderState.ROLE
        }
    }
}
