/*
 * Renders the full-width green Save button for the store invoice settings, with white text and
 * large rounded corners. The button's click handler is a SaveInvoiceClickAction built from the
 * same state holders this class receives. The class keeps no state of its own. Each MutableState
 * belongs to the caller and is passed straight through, so the save reads whatever the caller's
 * fields hold at click time. buttonColorState is handed to the action as its colorValueState,
 * which the action overwrites after launching the save.
 */
package app.ui.storesettings

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.input.TextFieldValue
import app.billing.AppConstants
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

class InvoiceDialogContent(
    private val context: Context,
    private val colorState: MutableState<Int>,
    private val buttonColorState: MutableState<Color>,
    private val nameState: MutableState<TextFieldValue>,
    private val addressState: MutableState<TextFieldValue>,
    private val summaryState: MutableState<TextFieldValue>,
    private val checkedState: MutableState<Boolean>,
    private val roundDigitsState: MutableState<Int>,
    private val roundDigitsValueState: MutableState<Int>,
    private val selectedInvoiceState: State<StoreData>,
    private val viewModel: OrderViewModel
) {

    /**
     * Being an operator invoke, an instance is called like a composable function, for example
     * content(scope).
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Logs the color read from colorState through ColorHelper next to the ARGB int of the
        // button color state, so the two can be compared in the log.
        Log.e("fffffffffff", "${ColorHelper.readColor(colorState)} != ${buttonColorState.value.toArgb()}")
        // A new action object is built on every recomposition. It reads the states only when
        // clicked, so it always sees the latest edits.
        Button(
            onClick = SaveInvoiceClickAction(
                context = context,
                nameState = nameState,
                addressState = addressState,
                summaryState = summaryState,
                checkedState = checkedState,
                colorState = colorState,
                roundDigitsState = roundDigitsState,
                colorValueState = buttonColorState,
                roundDigitsValueState = roundDigitsValueState,
                selectedInvoiceState = selectedInvoiceState,
                viewModel = viewModel
            ),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppConstants.colorSuccess,
                contentColor = Color.White
            )
        ) {
            Text("Save")
        }
    }
}
