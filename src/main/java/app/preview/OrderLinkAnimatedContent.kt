/*
 * Renders an order number inside an animated-visibility block: an underlined, single-line link
 * above a row of two icon buttons. All three controls pass the same context and number to
 * ClipboardOrLinkAction and differ only in its mode argument, 1, 2 or 3. Nothing here holds state,
 * and the constructor values are read again on every composition.
 */
package app.preview

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.billing.AppConstants

class OrderLinkAnimatedContent(
    private val orderNumber: String,
    private val context: Context,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Ltr text direction keeps the number's characters in left-to-right order even in a
            // right-to-left layout. maxLines 1 with an ellipsis cuts a long number short on one
            // line.
            Text(
                text = orderNumber,
                modifier = Modifier.clickable(onClick = ClipboardOrLinkAction(context, orderNumber, 1)),
                color = AppConstants.colorSuccess,
                style = MaterialTheme.typography.labelMedium.copy(textDirection = TextDirection.Ltr),
                textDecoration = TextDecoration.Underline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.Companion.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons take their icons from EmployeeDialogContent, so changing those
                // shared icons also changes this row.
                IconButton(
                    onClick = ClipboardOrLinkAction(context, orderNumber, 2),
                    content = EmployeeDialogContent.primaryActionIcon
                )
                IconButton(
                    onClick = ClipboardOrLinkAction(context, orderNumber, 3),
                    content = EmployeeDialogContent.secondaryActionIcon
                )
            }
        }
    }
}
