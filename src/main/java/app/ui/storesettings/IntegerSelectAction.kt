/*
 * Calls onSelect with a value picked by selector; for example, selector 4 gives 2, and any
 * selector outside 0 to 4, negatives included, gives 3.
 */
package app.ui.storesettings

// Selectors 0..2 and 3..5 both map onto the values 1..3.
private class IntegerSelectAction(
    private val onSelect: (Int) -> Unit,
    private val selector: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (selector) {
            0 -> onSelect(1)
            1 -> onSelect(2)
            2 -> onSelect(3)
            3 -> onSelect(1)
            4 -> onSelect(2)
            else -> onSelect(3)
        }
    }
}
