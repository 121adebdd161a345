package app.common

/**
 * Click handler that runs [action]. [kind] only tells the call sites apart (each passes its own
 * number) and does not change what the click does.
 */
class ClickAdapter(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
