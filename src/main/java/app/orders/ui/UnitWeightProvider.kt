/*
 * Returns a fixed weight of 1.0 each time the object is invoked.
 */
package app.orders.ui

object UnitWeightProvider {
    operator fun invoke(): Float = 1.0F
}
