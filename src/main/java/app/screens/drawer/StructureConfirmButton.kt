/*
 * Draws the restructure dialog's confirm button with an OK label; a tap runs the given
 * StructureDialogAction directly as its click handler.
 */
package app.screens.drawer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Confirm button of the restructure dialog. */
@Composable
fun StructureConfirmButton(action: StructureDialogAction) {
    TextButton(onClick = action) {
        Text(stringResource(R.string.ok))
    }
}
