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

    /**
     * Reads the signed-in user's Parse "Subscription" row and hands its end date, formatted and as
     * a Date, to [callback] (a (String, Date) callback such as DateInputCallback; "" when there is
     * none). Query errors are dropped (ParseFindCallback mode 0).
     */
    @JvmStatic
    fun fetchActiveSubscription(callback: Any) {
        val query = com.parse.ParseQuery.getQuery<com.parse.ParseObject>("Subscription")
        query.whereEqualTo("user", com.parse.ParseUser.getCurrentUser())
        query.findInBackground(app.main.ParseFindCallback(callback, 0))
    }

    /** [bitmap] scaled so that its longer side is 180 px, keeping its aspect ratio (receipt images). */
    @JvmStatic
    fun scaleToThumbnail(bitmap: android.graphics.Bitmap): android.graphics.Bitmap = app.utils.AppUtils.scaleBitmapTo180(bitmap)

    /** The smaller of [a] and [b] (picture scaling never enlarges). */
    @JvmStatic
    fun minFloat(a: Float, b: Float): Float = Math.min(a, b)
}
