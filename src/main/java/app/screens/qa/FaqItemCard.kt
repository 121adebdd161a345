/*
 * Renders one FAQ entry as a padded column, with the question always visible and the answer
 * animating in and out below it. The expansion state is a MutableState passed in by the caller, so
 * the caller toggles it and this card only reads it.
 */
package app.screens.qa

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FaqItemCard(
    private val item: FAQItem,
    private val expanded: MutableState<Boolean>
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be invoked from inside a Column's
     * content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Question is always shown; the answer only while expanded
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
            Text(text = item.question, style = MaterialTheme.typography.titleMedium)
            // Reading expanded.value here subscribes this composition to the state, so any change
            // to it recomposes the card and starts the show or hide animation.
            AnimatedVisibility(visible = expanded.value) {
                Box(modifier = Modifier.padding(top = 16.dp)) {
                    Text(text = item.answer, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
