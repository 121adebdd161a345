/*
 * Holds a feature's name, its free and paid limits as text, and an Int.
 */
package app.signup

data class Feature(val name: String, val freeLimit: String, val paidLimit: String, val draw: Int)
