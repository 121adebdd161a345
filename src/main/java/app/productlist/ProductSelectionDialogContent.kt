/*
 * Lays out a quantity field, a unit field and a price label, and moves keyboard focus to the
 * quantity field once the content enters composition. The caller owns both MutableStates, so it
 * reads what the user typed from them after the dialog closes.
 */
package app.productlist

import com.welralix.oms.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import app.signup.DialogTextLambda

@Composable
fun ProductSelectionDialogContent(
    focusRequester: FocusRequester,
    quantityState: MutableState<TextFieldValue>,
    unitState: MutableState<String>,
    title: String,
    maxQuantity: Int,
    unit: String,
    currency: String
) {
    Column(verticalArrangement = Arrangement.Top) {
        Spacer(modifier = Modifier.height(8.dp))
        // Quantity is held as a TextFieldValue rather than a String, so cursor and selection
        // survive recomposition; the decimal keyboard is only a hint, since onValueChange stores
        // any text it receives.
        OutlinedTextField(
            value = quantityState.value,
            onValueChange = { quantityState.value = it },
            modifier = Modifier
                .focusRequester(focusRequester),
            label = { Text(text = stringResource(id = R.string.quantity)) },
            trailingIcon = { DialogTextLambda(2, title) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            visualTransformation = AppConstants.gridConfig,
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            textStyle = TextStyle(
                textDirection = if (isArabic(quantityState.value.text)) {
                    TextDirection.Rtl
                } else {
                    TextDirection.Ltr
                },
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The unit field checks direction against its own text, independent of the quantity field,
        // so one can be right-to-left while the other is left-to-right.
        OutlinedTextField(
            value = unitState.value,
            onValueChange = { unitState.value = it },
            label = { Text(text = stringResource(id = R.string.unit_of_measure)) },
            trailingIcon = { DialogTextLambda(3, unit) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            visualTransformation = AppConstants.gridConfig,
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            textStyle = TextStyle(
                textDirection = if (isArabic(unitState.value)) {
                    TextDirection.Rtl
                } else {
                    TextDirection.Ltr
                },
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The currency goes into the string resource as a format argument, and the unit is
        // appended after a space outside the resource.
        Text(
            text = "${stringResource(R.string.last_unit_price, currency)} $unit",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
    // Keying on Unit runs the effect once per entry into composition rather than on every
    // recomposition, so focus is requested only when the content first appears.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        // Nothing needs releasing on leaving composition.
        onDispose { }
    }
}
