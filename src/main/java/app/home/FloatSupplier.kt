/*
 * Wraps a fixed Float as a function that returns it, plus an integer kind.
 */
package app.home

class FloatSupplier(val value: Float, val kind: Int) : () -> Float {
    override fun invoke() = value
}
