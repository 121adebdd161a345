/*
 * Builds a customer details form as one lazy-list item: a header row of two text buttons, a name
 * field with a sheet-opening icon button, contact and social fields, a gender picker, two summary
 * fields, a hint, an optional animated block and an optional action button. All field values and
 * flags are read from and written to the shared `formState`. Edits flow through `TextFieldUpdater`
 * instances that share the `onFieldChange` flag and differ only by case index. Choosing a gender
 * goes through `ValueSetter`. The action button hands the form, loading and cart states to
 * `actionClickLambda`.
 */
package app.details

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import app.customerdetails.ui.TextFieldUpdater
import app.customerdetails.ui.BottomSpaceCalculator
import app.customerdetails.ui.ValueSetter
import customer.ui.SheetActionLauncher
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.billing.CartUiState
import com.welralix.oms.R

/**
 * Every input is fixed at construction, so values such as `visible`, `showButton` and `showMenu`
 * change only when the caller builds a new instance. State objects like `formState` are read
 * during composition, so their changes trigger recomposition. Because `invoke` is an operator, an
 * instance can be called directly as `item(scope)`.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class DetailsFormItem(
    private val density: Density, private val sizeState: MutableState<androidx.compose.ui.unit.Dp>, private val visible: Boolean,
    private val showButton: Boolean, private val formState: MutableState<DetailsFormState>, private val title: String,
    private val onFieldChange: kotlin.jvm.internal.Ref.BooleanRef, private val navigator: kotlinx.coroutines.CoroutineScope, private val sheetState: BottomSheetScaffoldState,
    private val showMenu: Boolean, private val genderOptions: Map<String, String>, private val context: Context,
    private val loadingState: State<Boolean>, private val lastState: State<CartUiState?>
) {


    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 16 dp horizontal padding applies to every row and field below, so the whole form is
        // inset evenly from the list edges.
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp, vertical = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = remember(formState) { { formState.value.isEnabled.value = true } }) {
                    origemClienteItem(title = title)
                }
                // Like the first header button, but this one sets `isRefreshing` to true on the
                // same form state.
                TextButton(onClick = remember(formState) { { formState.value.isRefreshing.value = true } }) {
                    listaRemarkText(selectedItem = formState)
                }
            }
            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `weight(1f)` lets the name field take whatever width the trailing icon button
                // leaves in this row. Its error outline follows `isChecked`.
                OutlinedTextField(
                    value = formState.value.name.value,
                    onValueChange = TextFieldUpdater(
                        flagRef = onFieldChange, stateHolder = formState, caseIndex = 6
                    ),
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(textDirection = if(formState.value.name.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                    label = mainContentA,
                    leadingIcon = mainContentB,
                    isError = formState.value.isChecked.value,
                    shape = RoundedCornerShape(16.dp)
                )



                // The launcher is created anew on each recomposition from the coroutine scope and
                // sheet state, with a fixed first argument of 1.
                IconButton(
                    onClick = SheetActionLauncher(
                        1, navigator,
                        sheetState,
                    )
                ) {
                    moreOptionsIconLambda(showMenu = showMenu)
                }
            }
            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows

            // The phone field uses the phone keyboard, and its error outline follows `isFlagged`
            // rather than `isChecked`.
            OutlinedTextField(
                value = formState.value.phone.value,
                onValueChange = TextFieldUpdater(
                    flagRef = onFieldChange, stateHolder = formState, caseIndex = 7
                ),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection = if(formState.value.phone.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                label = mainContentC,
                leadingIcon = mainContentD,
                isError = formState.value.isFlagged.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                shape = RoundedCornerShape(16.dp)
            )

            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows
            // Unlike the name and phone fields, the email field has no error binding. Case index 8
            // routes its edits.
            OutlinedTextField(
                value = formState.value.customerEmail.value,
                onValueChange = TextFieldUpdater(
                    flagRef = onFieldChange,
                    stateHolder = formState,
                    caseIndex = 8
                ),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection = if(formState.value.customerEmail.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                label = mainContentE,
                leadingIcon = mainContentF,
                shape = RoundedCornerShape(16.dp)
            )
            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows

            // Address edits go through case index 9, with the same per-value direction switching
            // as the other free-text fields.
            OutlinedTextField(
                value = formState.value.customerAddress.value,
                onValueChange = TextFieldUpdater(
                    flagRef = onFieldChange,
                    stateHolder = formState,
                    caseIndex = 9
                ),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection = if(formState.value.customerAddress.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                label = mainContentG,
                leadingIcon = mainContentH,
                shape = RoundedCornerShape(16.dp),

                )
            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows

            // The Instagram field always lays out left to right, whatever characters it contains.
            OutlinedTextField(
                value = formState.value.instagram.value,
                onValueChange = TextFieldUpdater(
                    flagRef = onFieldChange,
                    stateHolder = formState,
                    caseIndex = 10
                ),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection =  TextDirection.Ltr ),
                label = mainContentI,
                leadingIcon = mainContentJ,
                shape = RoundedCornerShape(16.dp)
            )
            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows
            // Together with the previous spacer, this gives 16 dp above the gender row instead of
            // the usual 8 dp.
            Spacer(Modifier.height(8.dp))

            // One outlined button per gender option; the selected one gets a primary border
            Row(
                modifier = Modifier.onGloballyPositioned(
                    remember(density, sizeState) { BottomSpaceCalculator(density, sizeState, 1) }
                ),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Buttons appear in the map's iteration order of its values, one per entry.
                for (value in genderOptions.values.toList()) {
                    // The key is found by searching for the first entry with this value. If two
                    // options share a display value, both buttons resolve to the earlier key.
                    val key = genderOptions.entries.first { it.value == value }.key
                    // The key, not the display value, picks the drawable. "Male" and "Female" each
                    // get their own icon, and any other key gets a shared fallback.
                    val iconRes = when (key) {
                        "Male" -> 2131165330
                        "Female" -> 2131165374
                        else -> 2131165340
                    }
                    // Selection compares the stored gender with the key. For example, with the map
                    // `{"Male" to "M"}`, a stored value of "Male" marks the button selected, while
                    // "M" does not.
                    val selected = formState.value.gender.value == key
                    val borderColor = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
                    // Each button's setter is remembered per `formState` and key pair. The fixed
                    // first argument 1 is passed through unchanged.
                    OutlinedButton(
                        onClick = remember(formState, key) { ValueSetter(1, formState, key) },
                        modifier = Modifier.padding(4.dp).weight(1f),
                        shape = RoundedCornerShape(16.dp),
                        border = BorderStroke(2.dp, borderColor)
                    ) {
                        // The icon is always tinted with the primary colour and has no content
                        // description, so the selected option is shown only by the border.
                        Icon(painterResource(iconRes), null, tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }

            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows

            // The first summary field uses case index 11, while the second uses 5. The indices are
            // not in field order, so each one has to stay matched with its field.
            OutlinedTextField(
                value = formState.value.summary.value,
                onValueChange = TextFieldUpdater(
                    flagRef = onFieldChange,
                    stateHolder = formState,
                    caseIndex = 11
                ),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection = if(formState.value.summary.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                label = mainContentK,
                leadingIcon = mainContentL,
                shape = RoundedCornerShape(16.dp)
            )
            Spacer(Modifier.height(8.dp)) // Maintain spacing between rows

            OutlinedTextField(
                value = formState.value.summary2.value,
                onValueChange = TextFieldUpdater(
                    flagRef = onFieldChange,
                    stateHolder = formState,
                    caseIndex = 5
                ),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(textDirection = if(formState.value.summary2.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr),
                label = mainContentM,
                leadingIcon = mainContentN,
                shape = RoundedCornerShape(16.dp)
            )
            Spacer(Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The hint text is drawn at 70% of the current content colour, on a 60% tertiary
                // container background with the shared large corner radius.
                Text(text = stringResource(id = R.string.all_fields_allowed),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = LocalContentColor.current.copy(alpha = .7f)
                    ),
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.6f),
                            RoundedCornerShape(AppConstants.largeSpacing)
                        )
                        .padding(8.dp),
                )
            }
            Spacer(Modifier.height(8.dp))
            // Because `visible` is a constructor value, the enter or exit animation runs only when
            // the caller supplies an instance with a different flag.
            AnimatedVisibility(
                visible = visible,
                content = mainContentO
            )

            Spacer(Modifier.height(16.dp))
            // The button and its colours are built only when `showButton` is true. Otherwise
            // nothing is placed after the last spacer.
            if (showButton)
            {
                val buttonColors = ButtonDefaults.buttonColors(
                    containerColor = AppConstants.colorWarning,
                    contentColor = Color.White
                )

                // The click passes the `State` objects themselves rather than their values, so
                // `actionClickLambda` can read the loading and cart states as they are at click
                // time. This lambda is not remembered and is recreated on every recomposition.
                Button(
                    onClick = {
                        actionClickLambda(
                            context = context,
                            loadingState,
                            lastState,
                            formState
                        )
                    },
                    shape = RoundedCornerShape(AppConstants.largeSpacing),
                    colors = buttonColors,
                    content = mainContentP
                )
            }

        }
    }
}
