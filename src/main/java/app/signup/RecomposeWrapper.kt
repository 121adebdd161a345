/*
 * Chooses what to draw from key. With 0, data is cast to Feature for FeatureRow2, and with any
 * other key it is cast to FaqItem for a card. Data of the wrong type throws ClassCastException.
 */
package app.signup

import androidx.compose.runtime.Composable
import app.screens.qa.FAQItem as FaqItem
import app.screens.qa.FaqItemCard

@Composable
fun <T> RecomposeWrapper(key: Int, data: T) {

    when (key) {
        0 -> {
            data as Feature
            FeatureRow2(feature = data)
        }

        else -> {
            data as FaqItem
            faqItemCard(item = data)
        }

    }
}

/** One FAQ card (FaqItemCard) in its own column; its answer starts folded. */
@Composable
private fun faqItemCard(item: FaqItem) {
    // remember keeps the flag across recompositions, and it goes back to false when this card
    // leaves the composition.
    val expanded = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    androidx.compose.foundation.layout.Column { with(FaqItemCard(item, expanded)) { invoke() } }
}
