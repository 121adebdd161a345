/*
 * Builds one item of a lazy list: a payment form with name, amount and coupon text fields, an
 * optional row of radio options, a tinted box showing an order date and a card line, and an
 * optional submit button. PaymentFormItem is handed to the lazy list as a three-argument function,
 * and invoke either skips the group or runs the content lambda with the list's composer. Every
 * input arrives as a constructor property, and most are MutableState or State holders shared with
 * the caller. Typing and radio clicks go through handlers built around those holders, and the next
 * recomposition reads the values back from them.
 */
package payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.R
import app.billing.AppConstants
import app.customerdetails.ui.ValueSetter
import app.details.ActionClickLambda
import app.details.TimeAndTextLambda
import app.details.isArabic
import app.ui.compat.ViewUtilsCompat
import app.ui.screens.ValueSetterAction

/**
 * Keeps no state of its own beyond the constructor properties. The two Boolean flags are fixed for
 * each instance, so showing or hiding the option row or the submit button takes a new instance.
 */
class PaymentFormItem(
    val contentPadding: PaddingValues,
    val nameField: MutableState<TextFieldValue>,
    val amountField: MutableState<TextFieldValue>,
    val showPaymentOptions: Boolean,
    val couponCode: MutableState<TextFieldValue>,
    val showSubmitButton: Boolean,
    val hintState: State<String?>,
    val optionLabels: Map<String, String?>,
    val selectedOption: MutableState<String?>,
    val formattedAmount: MutableState<String>,
    val accountName: MutableState<String>,
    val accountNumber: MutableState<String?>,
    val context: Context,
    val paymentDetails: State<String?>,
    val orderId: State<String?>,
    val userId: MutableState<String?>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Called by the lazy list each time this item is composed, with n carrying the change flags
     * for the call.
     */
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, n: Int) {
        // When n matches the checked bit pattern and the composer reports that it may skip, the
        // earlier output is kept and the form content is not run at all.
        if ((n and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Runs the composable content with the composer handed in by the lazy list
            @Suppress("UNCHECKED_CAST")
            val body = content as (Composer, Int) -> Unit
            // Runs the form with the list's own composer, so its fields and buttons become part of
            // this item's current composition.
            body.invoke(composer, 0)
        }
    }

    /**
     * Set when the object is built, so it is in place before any invoke call. It captures the
     * constructor properties, so each run reads the current value of every holder.
     */
    private val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(contentPadding)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each text field shows its holder's value and picks its text direction from its
                // own current text. When isArabic reports true for that text, the field lays out
                // right to left, and otherwise left to right. This is checked again on every
                // recomposition as the user types.
                OutlinedTextField(
                    value = nameField.value,
                    onValueChange = ValueSetterAction(nameField, 12),
                    label = FormLambdas.nameLabel,
                    leadingIcon = FormLambdas.nameIcon,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(AppConstants.largeSpacing),
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        disabledIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    ),
                    textStyle = TextStyle(
                        textDirection = if (isArabic(nameField.value.text)) TextDirection.Rtl else TextDirection.Ltr
                    )
                )
                // The amount label comes from hintState through TimeAndTextLambda, and the
                // keyboard is numeric. gridConfig only changes how the text is displayed, so
                // amountField still holds the text exactly as typed.
                OutlinedTextField(
                    value = amountField.value,
                    onValueChange = ValueSetterAction(amountField, 13),
                    label = { TimeAndTextLambda(hintState, 3).invoke(currentComposer, 0) },
                    leadingIcon = FormLambdas.amountIcon,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(AppConstants.largeSpacing),
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        disabledIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    ),
                    textStyle = TextStyle(
                        textDirection = if (isArabic(amountField.value.text)) {
                            TextDirection.Rtl
                        } else TextDirection.Ltr
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ), // Ensure proper keyboard type
                    visualTransformation = AppConstants.gridConfig
                )
                // The whole radio row is left out when showPaymentOptions is false. The same flag
                // is also passed to formatDateAndTime further down.
                if (showPaymentOptions) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Adds one radio button per key, in the map's own iteration order. An
                        // empty map gives an empty centred row.
                        for (key in optionLabels.keys) {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.padding(horizontal = 8.dp)
                            ) {
                                // A button is selected only when its key equals
                                // selectedOption.value. A null selection, or one that is not among
                                // the keys, leaves every button unselected.
                                RadioButton(
                                    selected = key == selectedOption.value,
                                    onClick = ValueSetter(2, selectedOption, key)
                                )
                                // A key whose label is null gets a radio button with no text
                                // beside it.
                                val label = optionLabels[key]
                                if (label != null) {
                                    Text(
                                        text = label,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }
                        }
                    }
                }
                // Styled the same way as the name field. Only its holder and the number passed to
                // ValueSetterAction differ.
                OutlinedTextField(
                    value = couponCode.value,
                    onValueChange = ValueSetterAction(couponCode, 14),
                    label = FormLambdas.couponLabel,
                    leadingIcon = FormLambdas.couponIcon,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(AppConstants.largeSpacing),
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        disabledIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    ),
                    textStyle = TextStyle(
                        textDirection = if (isArabic(couponCode.value.text)) {
                            TextDirection.Rtl
                        } else {
                            TextDirection.Ltr  // Default Left-to-Right
                        }
                    )
                )
                Spacer(
                    modifier = Modifier.height(8.dp) // Spacing between elements
                )

                // Tinted box holding two read-only rows. The date row formats formattedAmount's
                // value through formatDateAndTime and shows it under the order date label.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.secondaryContainer,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    // Render details
                    DetailItemPayment(
                        stringResource(R.string.txtOrderDate),
                        ViewUtilsCompat.formatDateAndTime(formattedAmount.value, showPaymentOptions)
                    )
                    // The account number is trimmed, and a null number is replaced with "Not
                    // found". For example, accountName "Visa" with accountNumber " 4242 " gives
                    // "Visa (4242)", and with null it gives "Visa (Not found)".
                    DetailItemPayment(
                        stringResource(R.string.txtCreditCardNumber),
                        "${accountName.value} (${accountNumber.value?.trim() ?: "Not found"})"
                    )
                }
                // Submit Button if Visible
                if (showSubmitButton) {
                    // The click handler receives the context and the paymentDetails, orderId and
                    // userId holders themselves, not their current values.
                    Button(
                        onClick = ActionClickLambda(context,
                            paymentDetails, orderId, userId, 3),
                        shape = RoundedCornerShape(AppConstants.largeSpacing),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppConstants.colorWarning,
                            contentColor = Color.White
                        ),
                        content = FormLambdas.submitButtonContent
                    )
                }
            }
        }
    }
}
