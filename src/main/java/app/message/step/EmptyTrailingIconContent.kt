package app.message.step

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** Label of a tab: [text] on one line. kind is the index it was built with and is not read. */
fun EmptyTrailingIconContent(text: String, kind: Int): @Composable () -> Unit = {
    Text(text = text, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
