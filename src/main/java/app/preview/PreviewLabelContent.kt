/*
 * Wraps detailItemCost as a composable lambda object, passing its seven stored values in
 * constructor order; changedFlags is accepted but not kept.
 */
package app.preview

import androidx.compose.runtime.Composable

class PreviewLabelContent(private val enabled: Boolean, private val hint: String, private val invoiceNo: String, private val amount: Boolean, private val content: String, private val circleState: Long, private val messageState: Long, changedFlags: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        detailItemCost(enabled, hint, invoiceNo, amount, content, circleState, messageState)
    }
}
