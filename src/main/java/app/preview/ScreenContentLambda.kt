/*
 * Chooses one of three list-item composables by kind and passes each the same four values.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.Composable

class ScreenContentLambda(
    private val kind: Int,
    private val context: Context,
    private val orderId: String,
    private val subtitle: String,
    private val expanded: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Kind 0 shows the email link and 1 the order link. Every other value shows the order
        // number.
        when (kind) {
            0 -> emailLinkItem(context, orderId, subtitle, expanded)
            1 -> orderLinkItem(context, orderId, subtitle, expanded)
            else -> orderNumberItem(context, orderId, subtitle, expanded)
        }
    }
}
