/*
 * Holds one FAQ entry: a question and its answer text.
 */
package app.screens.qa

data class FAQItem(
    val question: String,
    val answer: String
)
