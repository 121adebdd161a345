/*
 * Renders the body of a discount-editing confirmation: a prompt showing the given price, an 8 dp
 * gap, then a numeric text field. The caller owns discountState and reads the entered discount
 * from it later. This composable only overwrites that state, once per edit, with the field's full
 * new text.
 */
package app.preview

import com.welralix.oms.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.billing.AppConstants

@Composable
internal fun ConfirmationDialogForEditDiscount(
    priceValue: String, discountState: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier) {
        Text(
            stringResource(
                R.string.should_enter_the_discount_price_for_the_product__1_, priceValue
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The number keyboard is only an input hint, so other characters can still reach the
        // state. Text is set left to right for right-to-left locales. The display passes through
        // AppConstants.gridConfig, while discountState keeps the text exactly as typed.
        OutlinedTextField(
            value = discountState.value,
            onValueChange = { discountState.value = it },

            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text(stringResource(R.string.discount)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            visualTransformation = AppConstants.gridConfig,
        )
    }
}
