/*
 * Builds the invoice settings screen by observing the store settings, seeding remembered editing
 * states from them, and passing those states to InvoiceSettingsItem inside a lazy list. A color
 * picker dialog shows while openDialog is true. Picking a color updates defaultColor, its ARGB int
 * in c and a change counter, then closes the dialog. Since remember has no keys, these states keep
 * their first-composition values even if storeDataLive emits new settings later.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.welralix.oms.R
import app.viewmodel.OrderViewModel
import app.billing.AppConstants
import app.ui.compat.ViewUtilsCompat
import app.ui.colorpicker.ColorPickerType

@Composable
fun StoreSettingsInvoiceScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    enabled: Boolean
) {
    // This holds AppConstants.defaultSettings until storeDataLive emits, so the states seeded
    // below may start from those defaults.
    val storeSettingsState = viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)

    val context = LocalContext.current

    viewModel.employees.observeAsState(listOf())

    val billTextState = remember {
        mutableStateOf(TextFieldValue(storeSettingsState.value.invoiceStoreName))
    }
    val billExpanded = remember { mutableStateOf(false) }

    val shipTextSate = remember {
        mutableStateOf(TextFieldValue(storeSettingsState.value.invoiceStoreAddress))
    }
    val shippingExpanded = remember { mutableStateOf(false) }

    val taxTextState = remember {
        mutableStateOf(TextFieldValue(storeSettingsState.value.invoiceStoreSummery))
    }
    val taxExpanded = remember { mutableStateOf(false) }

    // The rounding digit count is stored as text, and text that does not parse as an Int, such as
    // "2.5", falls back to 0.
    val digit = remember { mutableStateOf(storeSettingsState.value.roundDigitNum.toIntOrNull() ?: 0) }

    // Unparsable color text also becomes 0 here.
    val colorInt = remember { mutableStateOf(storeSettingsState.value.invoiceColor.toIntOrNull() ?: 0) }

    // A stored color of 0 means none was chosen yet, so the default invoice color is used
    val colorFinal = if (colorInt.value == 0) Color(0xFF4355B9) else Color(colorInt.value)

    val hasDecimal = remember { mutableStateOf(storeSettingsState.value.decimalBool) }

    val scope = rememberCoroutineScope()


    val openDialog = remember { mutableStateOf(false) }

    // Only the picker callback below changes this, because remember keeps the first colorFinal.
    val defaultColor = remember { mutableStateOf(colorFinal) }

    // The picker callback keeps this ARGB int in step with defaultColor.
    val c = remember { mutableStateOf(defaultColor.value.toArgb()) }

    // Each pick increments this, so choosing the same color twice still changes a state.
    val colorChangeCount = remember { mutableStateOf(0) }

    val emailOpt = remember { mutableStateOf(false) }

    // This is seeded once from digit, and later changes to either state do not reach the other in
    // this function.
    val mOpt = remember { mutableStateOf(digit.value) }

    val options = listOf(0, 3, 6)

    val dialogSize = ColorPickerType.Circle()
    val propertiesInvoiceColor = DialogProperties()

    // This is placed before the column. Its second argument only clears openDialog and leaves
    // every color state unchanged.
    ViewUtilsCompat.ColorPickerDialog(
        openDialog.value,
        { openDialog.value = false }, propertiesInvoiceColor, dialogSize,
        { selectedColor: Color ->
            defaultColor.value = selectedColor
            c.value = selectedColor.toArgb()
            colorChangeCount.value = colorChangeCount.value + 1
            // Closing comes last, so by the time the dialog hides, all three color states already
            // hold the new choice.
            openDialog.value = false
        }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Compact header
        Text(
            text = stringResource(
                R.string.select_color_for_invoice_print
            ),
            style = MaterialTheme.typography.labelSmall.copy(
                color = LocalContentColor.current.copy(alpha = 0.7f)
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

            LazyColumn {
                // Display options
                item {
                    // The remembered states are passed as objects rather than values, so edits
                    // made inside the item change the same states this screen and the picker
                    // callback use.
                    InvoiceSettingsItem(
                        hasDecimal, billTextState, shipTextSate, taxTextState,
                        this@Column, openDialog, emailOpt, mOpt, options, c,
                        storeSettingsState, defaultColor, digit, viewModel, context
                    )
                }
            }
    }
}

/**
 * Returns the state's current value without changing it.
 */
fun readIntValue(state: MutableState<Int>): Int {
    return state.value
}
