package app.screens.qa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The questions and answers the FAQ screen lists. No question or answer text exists in the app's
 * sources or resources, so the list is empty and the screen shows only its top bar.
 */
internal val faqItems: List<FAQItem> = emptyList()

/**
 * The FAQ screen's body below its top bar ([contentPadding]): one expandable card per question.
 * The screen passes its own [isPreview]; the list is drawn the same either way.
 */
@Composable
fun DrawContentLambda(isPreview: Boolean, contentPadding: PaddingValues) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(faqItems) { item -> FAQItemCard(item) }
    }
}
