/*
 * Wraps detailItemCostWithEditIcon as a composable lambda object, forwarding its six stored values
 * in order; changedFlags is accepted but not kept.
 */
package app.preview

import androidx.compose.runtime.Composable

class PreviewTextContent(private val invoiceNo: String, private val inputState: String, private val enabled: Boolean, private val clipboard: String, private val stateHandle: Long, private val modifier: Boolean, changedFlags: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        detailItemCostWithEditIcon(invoiceNo, inputState, enabled, clipboard, stateHandle, modifier)
    }
}
