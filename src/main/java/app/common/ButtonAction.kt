package app.common

import android.content.Context
import app.util.AppHelpers
import app.viewmodel.OrderViewModel

/** Click actions by kind: 8 starts a sync with the server (the preview's action row). */
class ButtonAction(
    private val kind: Int,
    private val context: Context,
    private val viewModel: OrderViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> AppHelpers.closeOrEmpty(viewModel)
            else -> {}
        }
    }
}
