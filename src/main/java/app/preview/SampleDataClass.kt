/*
 * Plain value holder with four string fields and data-class equality.
 */
package app.preview

data class SampleDataClass(
    val field1: String,
    val field2: String,
    val field3: String,
    val field4: String
)
