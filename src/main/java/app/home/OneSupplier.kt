/*
 * A shared singleton function that always returns 1.0f.
 */
package app.home

object OneSupplier : () -> Float {
    override fun invoke() = 1.0f
}
