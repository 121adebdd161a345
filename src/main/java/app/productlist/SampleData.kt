/*
 * Carries four strings, with value-based equality and copy from data class.
 */
package app.productlist

data class SampleData(val field1: String, val field2: String, val field3: String, val field4: String)
