/*
 * Composable lambda object that holds thirteen preview values and, when invoked, passes them in
 * the same order to previewOtherDetails. This lets the whole set be handed over wherever
 * no-argument composable content is expected.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.Composable

class PreviewItemContent(
    private val context: Context,
    private val title: String,
    private val subtitle: String,
    private val date: String,
    private val status: String,
    private val amount: String,
    private val highlighted: Boolean,
    private val note: String,
    private val reference: String,
    private val address: String,
    private val phone: String,
    private val email: String,
    private val extra: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { previewOtherDetails(context, title, subtitle, date, status, amount, highlighted, note, reference, address, phone, email, extra) }
}
