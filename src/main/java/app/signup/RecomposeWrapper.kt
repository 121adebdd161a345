package app.signup

import androidx.compose.runtime.Composable
import app.screens.qa.FaqItem
import app.screens.qa.faqItemCard

@Composable
fun <T> RecomposeWrapper(key: Int, data: T) {

    // Key 0 needs a Feature; any other key casts to FaqItem, and a mismatched type throws
    // ClassCastException.
    when (key) {
        0 -> {
            data as Feature
            FeatureRow(item = data)
        }

        else -> {
            data as FaqItem
            faqItemCard(item = data)
        }

    }
}
