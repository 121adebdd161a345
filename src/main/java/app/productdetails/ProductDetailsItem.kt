/*
 * Renders the editable product form: a name field, unit and price fields side by side, a pictures
 * note, the group chooser and, when enabled, an availability switch with a save button. Each field
 * reads from the current ProductDetailsState. Each edit goes back through that state's setters,
 * and the text setters also receive the shared fieldRef.
 */
package app.productdetails

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R
import app.billing.AppConstants
import app.product.ProductData
import app.model.settings.StoreData
import app.details.isArabic
import kotlin.jvm.internal.Ref

@Composable
fun ProductDetailsItem(context: Context, isEnabled: Boolean, formState: MutableState<ProductDetailsState>, fieldRef: Ref.BooleanRef, storeData: StoreData, products: State<List<ProductData>>, productAdapter: State<Any?>, navArgs: State<Any?>) {
    // with binds the state value read during composition, so name, unit and the other fields come
    // from it. The callbacks re-read formState.value, so they reach whatever state is current when
    // the event fires.
    with(formState.value) {
        Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Text direction follows the content: if isArabic() returns true for the name, the
            // field lays out Rtl. The error outline follows nameError.
            OutlinedTextField(name.value, { formState.value.setName(fieldRef, it) }, modifier = Modifier.fillMaxWidth(), textStyle = TextStyle(textDirection = if (name.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr), label = ButtonContentSlots.nameLabel, leadingIcon = ButtonContentSlots.nameIcon, shape = RoundedCornerShape(16.dp), isError = nameError.value)
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                // The unit and price fields both use weight(1f), so they split the row width
                // equally after the 8dp spacer.
                OutlinedTextField(unit.value, { formState.value.setUnit(fieldRef, it) }, modifier = Modifier.weight(1f), textStyle = TextStyle(textDirection = if (unit.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr), label = ButtonContentSlots.unitLabel, leadingIcon = ButtonContentSlots.unitIcon, shape = RoundedCornerShape(16.dp), isError = unitError.value)
                Spacer(modifier = Modifier.width(8.dp))
                // Price is always laid out Ltr, is labelled with the store's currency and opens a
                // numeric keyboard. It uses AppConstants.gridConfig as its visual transformation,
                // so the displayed text can differ from price.value.
                OutlinedTextField(price.value, { formState.value.setPrice(fieldRef, it) }, modifier = Modifier.weight(1f), textStyle = TextStyle(textDirection = TextDirection.Ltr), label = { Text(storeData.currency) }, leadingIcon = ButtonContentSlots.priceIcon, visualTransformation = AppConstants.gridConfig, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), shape = RoundedCornerShape(16.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(stringResource(R.string.pictures_warning_text), style = MaterialTheme.typography.labelSmall.copy(color = LocalContentColor.current.copy(alpha = 0.7f)))
            Spacer(modifier = Modifier.height(8.dp))
            // Distinct trimmed product groups, with "Default" always first
            ProductDetailsList(products.value.map { it.group.trim().toString() }.toSet().toMutableList().apply { remove("Default");add(0, "Default") }, formState.value)
            if (isEnabled) Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                // The switch shows isAvailable, and each toggle is written back through
                // setAvailable on the current state.
                switchRow(stringResource(R.string.set_as_available), isAvailable.value) { enabled ->
                    formState.value.setAvailable(enabled)
                }
                Spacer(modifier = Modifier.weight(1f))
                // addOrUpdateProduct receives the MutableState holder itself rather than a
                // snapshot, together with the adapter and navigation args.
                Button(onClick = { addOrUpdateProduct(context, productAdapter, navArgs, formState) }, shape = RoundedCornerShape(AppConstants.largeSpacing), colors = ButtonDefaults.buttonColors(containerColor = AppConstants.colorPrimary, contentColor = Color.White), content = ButtonContentSlots.saveButtonContent)
            }
        }
    }
}
