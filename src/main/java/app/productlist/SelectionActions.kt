/*
 * Lays out a row of three selection-mode buttons for back, delete and share, each using a
 * ClickAdapter built around its callback as the click handler.
 */
package app.productlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

@Composable
fun SelectionActions(
    onBack: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    isRtl: Boolean
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Each adapter is remembered per callback and rebuilt only when that callback changes; the
        // back and delete icons come from FormLambdas.
        IconButton(content = FormLambdas.backButtonContent, onClick = remember(onBack) { ClickAdapter(onBack, 20) })
        IconButton(content = FormLambdas.deleteButtonContent, onClick = remember(onDelete) { ClickAdapter(onDelete, 21) })
        IconButton(onClick = remember(onShare) { ClickAdapter(onShare, 22) }) { MirroredMoreOptionsIcon(isRtl) }
    }
}
