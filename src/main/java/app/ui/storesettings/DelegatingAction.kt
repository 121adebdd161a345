/*
 * Wraps an action as a Function0; invoking it runs that action once, whatever mode holds.
 */
package app.ui.storesettings

private class DelegatingAction(
    private val action: () -> Unit,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> action()
            1 -> action()
            else -> action()
        }
    }
}
