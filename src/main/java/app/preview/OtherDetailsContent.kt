/*
 * Composable lambda object that resolves the orders string resource at composition time and passes
 * it to orderLinkItem, along with the stored context, text and flag.
 */
package app.preview

import com.welralix.oms.R
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class OtherDetailsContent(
    private val context: Context,
    private val text: String,
    private val flag: Boolean
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) { val ctx = androidx.compose.ui.res.stringResource(R.string.orders); orderLinkItem(context, ctx, text, flag) }
}
