/*
 * Builds the Compose pieces of the customer details screen: the discard dialog's texts and
 * buttons, the app bar button contents, an info sheet, and the form itself as lazy list content.
 * The form reads every shown value from the CustomerFormState held in formState. It routes each
 * change through TextFieldUpdater and ValueSetter objects built on that same formState, so that
 * one state object is shared between what is shown and what is edited. A Ref.BooleanRef passed in
 * by the caller is set on gender clicks. The caller can read it later because it is a shared
 * reference rather than Compose state, so writing it causes no recomposition.
 */
package app.customerdetails.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.details.isArabic
import com.welralix.oms.R
import kotlin.jvm.internal.Ref

/*
 * Pieces of the customer details screen (CustomerDetailsScreen, CustomerDetailsAppBarContent) and
 * the dialog button labels other forms take from this package.
 */

/** Dialog title (kind 0) and text (any other kind) of the customer form's discard dialog. */
fun CustomerDetailsIconLambda(context: Context, kind: Int): @Composable () -> Unit = {
    Text(context.getString(if (kind == 0) R.string.customer_discard_title else R.string.customer_discard_text))
}

/** Dismiss label of the form dialogs (customer, order and product forms): Cancel. */
fun ContextLabelLambda(context: Context, kind: Int): @Composable RowScope.() -> Unit = {
    Text(context.getString(R.string.cancel))
}

/** Confirm button of the discard dialog: drops the edits and leaves the screen. */
class ShareActionContent(
    private val state: CustomerFormState,
    private val navController: NavController,
    private val context: Context,
    private val kind: Int,
) {
    /**
     * The invoke operator lets an instance stand where a composable lambda is expected, so the
     * dialog can take it as its confirm button.
     */
    @Composable
    operator fun invoke() {
        // The dialog flag is lowered before navigateUp, so the state no longer asks for the dialog
        // once the screen is left.
        TextButton(onClick = {
            state.showDiscardDialog.value = false
            navController.navigateUp()
        }) {
            // The label is read through the Context given at construction rather than
            // stringResource.
            Text(context.getString(R.string.customer_discard))
        }
    }
}

/** Contents of the app bar's save (edit) and add buttons. */
object CustomerDetailsColors {
    /**
     * stringResource reads the string during composition, so these labels follow the current
     * configuration, while the lambdas above take it from the Context passed in.
     */
    val editButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.customer_edit)) }
    val addButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.customer_add)) }
}

/** Sheet of the customer details screen: what the form needs. */
@Composable
fun CustomerFormLabels() {
    // The required-fields note is followed by the orders note in smaller type, 8 dp apart.
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.customer_info_required), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.customer_info_orders), style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The customer form as lazy list content: the two info labels, name (required), phone (required),
 * email, Instagram and address fields, one button per gender option (keys of [genderOptions] are
 * stored), and for an existing customer ([noCustomer] true) the delete button. Every edit sets
 * [topBarTapFocusModifier], so back asks before dropping the edits; [pendingStartTime] gets the
 * space left below the gender row.
 */
fun IntroContentFactory(
    density: Density,
    pendingStartTime: MutableState<Dp>,
    noCustomer: Boolean,
    formState: MutableState<CustomerFormState>,
    topBarTapFocusModifier: Ref.BooleanRef,
    genderOptions: Map<String, String>,
): LazyListScope.() -> Unit = {
    item { CustomerInfoItem() }
    item {
        // formState.value is read once per composition of this item, and each field then reads its
        // own MutableState. Replacing the whole CustomerFormState and editing one field both
        // recompose this item.
        val form = formState.value
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(16.dp))
            // Each TextFieldUpdater gets an index in field order: name 0, phone 1, email 2,
            // Instagram 3, address 4. Only name and phone pass an error flag; the other three
            // always pass false.
            CustomerTextField(form.name.value, TextFieldUpdater(topBarTapFocusModifier, formState, 0), R.string.name, form.nameError.value) { CustomerNameIcon() }
            Spacer(Modifier.height(8.dp))
            // KeyboardType.Phone only picks the soft keyboard layout and does not check the text.
            CustomerTextField(form.phone.value, TextFieldUpdater(topBarTapFocusModifier, formState, 1), R.string.customer_phone, form.phoneError.value, KeyboardType.Phone) { CustomerPhoneIcon() }
            Spacer(Modifier.height(8.dp))
            CustomerTextField(form.email.value, TextFieldUpdater(topBarTapFocusModifier, formState, 2), R.string.email, false, KeyboardType.Email) { CustomerEmailIcon() }
            Spacer(Modifier.height(8.dp))
            CustomerTextField(form.instagram.value, TextFieldUpdater(topBarTapFocusModifier, formState, 3), R.string.customer_instagram, false) { Icon(painterResource(R.drawable.ig), null, tint = MaterialTheme.colorScheme.primary) }
            Spacer(Modifier.height(8.dp))
            CustomerTextField(form.address.value, TextFieldUpdater(topBarTapFocusModifier, formState, 4), R.string.customer_address, false) { PlaceIconLambda.instance() }
            Spacer(Modifier.height(16.dp))
            // onGloballyPositioned runs after each layout of the gender row. The
            // BottomSpaceCalculator is remembered per density and pendingStartTime, so one
            // callback object survives recompositions.
            Row(
                modifier = Modifier.fillMaxWidth().onGloballyPositioned(
                    remember(density, pendingStartTime) { BottomSpaceCalculator(density, pendingStartTime, 0) }
                ),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Buttons follow the map's iteration order, and weight(1f) gives each an equal
                // share of the row. For example, three options each get a third of the width, less
                // 4 dp padding on each side.
                for ((key, label) in genderOptions) {
                    // Selection compares the stored value with the map key, not the shown label.
                    val selected = form.gender.value == key
                    // Remembered per key, so each button keeps its own setter across
                    // recompositions.
                    val setGender = remember(formState, key) { ValueSetter(0, formState, key) }
                    // Only the selected option gets a visible primary border; the others draw a
                    // transparent 2 dp border, so all buttons keep the same size.
                    OutlinedButton(
                        onClick = { topBarTapFocusModifier.element = true; setGender() },
                        modifier = Modifier.padding(4.dp).weight(1f),
                        shape = RoundedCornerShape(16.dp),
                        border = BorderStroke(2.dp, if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
                    ) {
                        Text(label)
                    }
                }
            }
            // The delete button appears only when noCustomer is true, and its click does nothing
            // but set form.showDeleteDialog.
            if (noCustomer) {
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = { form.showDeleteDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    content = DeleteButtonLambda.instance
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * The field text follows the direction of its current value. This is decided again on each
 * recomposition, so it can flip as the user types.
 */
@Composable
private fun CustomerTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: Int,
    isError: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    icon: @Composable () -> Unit,
) {
    // singleLine keeps Enter from inserting a newline, so each value stays on one line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(textDirection = if (value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
        label = { Text(stringResource(label)) },
        leadingIcon = icon,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = RoundedCornerShape(16.dp),
        singleLine = true,
    )
}
