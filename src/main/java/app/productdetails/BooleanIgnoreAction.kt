/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package app.productdetails

internal object BooleanIgnoreAction : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
