/*
 * Builds the invoice settings form inside the caller's Column. Every control reads and writes
 * MutableStates that the caller owns, so nothing is stored locally. On each recomposition it
 * compares the edited values with the stored store, the saved colour and the saved rounding. While
 * any of them differs, it shows the save content from InvoiceDialogContent. Saving clears the
 * difference and hides that content again.
 */
package app.ui.storesettings

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/** Reads the colour chosen in the invoice settings as an ARGB int. */
object ColorHelper {
    /**
     * Reading the state's value inside a composable subscribes that composable to later colour
     * changes.
     */
    fun readColor(state: MutableState<Int>): Int = state.value
}

/**
 * The invoice settings form: the invoice's store name, address and summary texts, its colour
 * (opens the colour picker through [openDialog]; [c] holds the picked ARGB value), the rounding of
 * amounts ([mOpt] among [options], [roundMenu] is its menu) and decimals ([hasDecimal]). The save
 * button shows while anything differs from the stored store ([storeSettings]); saving copies the
 * colour into [defaultColor] and the rounding into [digit].
 */
@Composable
fun InvoiceSettingsItem(
    hasDecimal: MutableState<Boolean>,
    billText: MutableState<TextFieldValue>,
    shipText: MutableState<TextFieldValue>,
    taxText: MutableState<TextFieldValue>,
    column: ColumnScope,
    openDialog: MutableState<Boolean>,
    roundMenu: MutableState<Boolean>,
    mOpt: MutableState<Int>,
    options: List<Int>,
    c: MutableState<Int>,
    storeSettings: State<StoreData>,
    defaultColor: MutableState<Color>,
    digit: MutableState<Int>,
    viewModel: OrderViewModel,
    context: Context,
) {
    // Each field writes back the whole TextFieldValue, so the cursor and selection survive
    // recomposition. Only .text is compared when deciding whether anything changed.
    OutlinedTextField(billText.value, { billText.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.store_settings_invoice_name)) })
    OutlinedTextField(shipText.value, { shipText.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.store_settings_invoice_address)) })
    OutlinedTextField(taxText.value, { taxText.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.store_settings_invoice_summary)) })
    // Leaves an 8 dp gap between the text fields and the setting rows.
    Spacer(Modifier.height(8.dp))
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stringResource(R.string.store_settings_invoice_color))
        // The circle shows c as an ARGB int through the Color(Int) constructor. A tap only sets
        // openDialog, and the picker that updates c is shown elsewhere.
        Box(Modifier.size(32.dp).background(Color(c.value), CircleShape).clickable { openDialog.value = true })
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stringResource(R.string.store_settings_invoice_rounding))
        Box {
            // The button shows the current rounding option as a number. A tap opens the menu.
            TextButton(onClick = { roundMenu.value = true }) { Text(mOpt.value.toString()) }
            // Tapping outside the menu closes it without changing mOpt.
            DropdownMenu(expanded = roundMenu.value, onDismissRequest = { roundMenu.value = false }) {
                // Picking an option stores it and closes the menu. If the options list is empty,
                // the menu opens with no items.
                options.forEach { option ->
                    DropdownMenuItem(text = { Text(option.toString()) }, onClick = { mOpt.value = option; roundMenu.value = false })
                }
            }
        }
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stringResource(R.string.store_settings_invoice_decimals))
        // The checkbox writes straight into hasDecimal, which is compared with store.decimalBool
        // below.
        Checkbox(hasDecimal.value, { hasDecimal.value = it })
    }
    // Reading storeSettings.value here makes the form recompute the check whenever the stored
    // store changes.
    val store = storeSettings.value
    // Example: the stored name is "Shop" and the field holds "Shop". Typing "Shop2" makes changed
    // true, and deleting the "2" makes it false again. The colour is checked as ARGB ints: c =
    // 0xFFFF0000 against Color.Red.toArgb() gives no change. Rounding is compared with digit, the
    // last saved value, not with the store.
    val changed = billText.value.text != store.invoiceStoreName || shipText.value.text != store.invoiceStoreAddress ||
        taxText.value.text != store.invoiceStoreSummery || hasDecimal.value != store.decimalBool ||
        c.value != defaultColor.value.toArgb() || mOpt.value != digit.value
    // The ColumnScope version of AnimatedVisibility expands and shrinks the save content
    // vertically inside the caller's Column.
    column.AnimatedVisibility(visible = changed) {
        // InvoiceDialogContent builds a content function, which is then applied to this
        // AnimatedVisibilityScope.
        InvoiceDialogContent(context, c, defaultColor, billText, shipText, taxText, hasDecimal, mOpt, digit, storeSettings, viewModel)(this)
    }
}
