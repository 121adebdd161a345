package app.screens.common

import androidx.compose.runtime.MutableState
import app.viewmodel.OrderViewModel

/**
 * Marks an introduction as seen; [kind] picks which one.
 * Kind 1: the drawer's showcase ended; its visibility state is cleared and the view model keeps
 * the hint as shown. Kind 3: the intro slider is finished; the page moves past the last slide,
 * which hides the slider, and the intro is kept as seen.
 */
class ViewModelStateAction(
    private val viewModel: OrderViewModel,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                (state as MutableState<Boolean>).value = false
                viewModel.drawerHintShown = true
            }
            else -> {
                val page = state as MutableState<Int>
                page.value = page.value + 1
                viewModel.markIntroSeen()
            }
        }
    }
}
