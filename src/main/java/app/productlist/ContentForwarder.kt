/*
 * Wraps a set of dialog arguments in a callable object, so invoking it as a composable renders
 * ProductSelectionDialog with the stored values.
 */
package app.productlist

import androidx.compose.runtime.Composable

class ContentForwarder(private val enabled: Boolean, private val text1: String, private val text2: String, private val text3: String, private val text4: String, private val text5: String, private val content: @Composable () -> Unit, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Both click slots route to onClick, and the two-argument one ignores its arguments.
        ProductSelectionDialog(this.enabled, this.text1, this.text2, this.text3, this.text4, this.text5, { _, _ -> this.onClick() }, this.onClick)
    }
}
