/*
 * Shared building blocks of the payment screen's forms: a top bar with a back arrow and a save
 * check, a drop-down that maps stored keys to shown labels, a fixed vertical gap and an outlined
 * text field. Values come in as parameters and changes go out only through the callbacks
 * (onBackClick, onOptionsClick, onSelectedOptionsChange, onValueChange). The one internal state is
 * the drop-down's open flag, which each instance keeps in remember.
 */
package payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

/** The screens whose top bar AppTopBar draws. */
enum class AppScreens { PaymentScreen }

/** Horizontal padding of a form row: Normal is 16 dp, None is 0. */
enum class PaddingType(val horizontal: Dp) { Normal(16.dp), None(0.dp) }

/**
 * Top bar with a back arrow (mirrored when [changeLang] is set) and a save action that calls
 * [onOptionsClick]; [centerTitle] centres the title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String,
    screenName: AppScreens,
    changeLang: Boolean,
    onBackClick: () -> Unit,
    centerTitle: Boolean,
    onOptionsClick: () -> Unit,
) {
    // Built once and handed to both bar variants below, so the centred and the start-aligned bar
    // show the same back button.
    val navigationIcon: @Composable () -> Unit = {
        IconButton(onClick = onBackClick) {
            // scale(-1f, 1f) flips the arrow around its centre on the x axis only; the plain
            // Modifier leaves it as drawn.
            Icon(Icons.Default.ArrowBack, contentDescription = "Back", modifier = if (changeLang) Modifier.scale(-1f, 1f) else Modifier)
        }
    }
    // The receiver is RowScope because that is the type of the Material top bars' actions slot;
    // here it holds the single save button.
    val actions: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        IconButton(onClick = onOptionsClick) {
            // The content description reuses the save string, so a screen reader names the action.
            Icon(Icons.Default.Check, contentDescription = stringResource(R.string.save))
        }
    }
    // Only the Material composable differs between the branches; title, icon and action are the
    // same.
    if (centerTitle) {
        CenterAlignedTopAppBar(title = { Text(title) }, navigationIcon = navigationIcon, actions = actions)
    } else {
        TopAppBar(title = { Text(title) }, navigationIcon = navigationIcon, actions = actions)
    }
}

/**
 * Drop-down of [options] (key to label); shows the label of [selectedOption] and reports the chosen
 * key. While [readOnly] the menu does not open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDropdown(
    label: String,
    options: Map<String, String>,
    onSelectedOptionsChange: (String) -> Unit,
    selectedOption: String,
    readOnly: Boolean,
    changeLang: Boolean,
    background: Color,
    DisabledBorder: Color,
    type: PaddingType,
) {
    // The open flag belongs to this call's composition and starts closed; plain remember does not
    // keep it through a configuration change.
    var expanded by remember { mutableStateOf(false) }
    // Both the box and the menu get expanded && !readOnly, and onExpandedChange is ignored while
    // readOnly, so a flag left true from before the field became read-only cannot show the menu.
    ExposedDropdownMenuBox(
        expanded = expanded && !readOnly,
        onExpandedChange = { if (!readOnly) expanded = it },
        modifier = Modifier.padding(horizontal = type.horizontal),
    ) {
        // Shows the label of the selected key, or the raw key when the map lacks it: with options
        // {"cash" to "Cash"}, "cash" shows Cash and "card" shows card. Typing is off, so only the
        // menu changes the value.
        OutlinedTextField(
            value = options[selectedOption] ?: selectedOption,
            onValueChange = {},
            readOnly = true,
            enabled = !readOnly,
            label = if (label.isEmpty()) null else ({ Text(label) }),
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth()
                .background(background)
                .then(if (readOnly) Modifier.border(1.dp, DisabledBorder) else Modifier),
        )
        // A dismiss closes the menu without reporting any key.
        ExposedDropdownMenu(expanded = expanded && !readOnly, onDismissRequest = { expanded = false }) {
            // Items appear in the map's iteration order, which for mapOf is insertion order.
            for ((key, text) in options) {
                // Reports the key, not the shown label.
                DropdownMenuItem(text = { Text(text) }, onClick = {
                    onSelectedOptionsChange(key)
                    expanded = false
                })
            }
        }
    }
}

@Composable
fun AppVerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * Outlined text field of the forms. [errorMessage] shows under it while [isError]; [required] marks
 * the label with a star.
 */
@Composable
fun AppSimpleOutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    label: String = "",
    singleLine: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    errorMessage: String = "",
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    required: Boolean = false,
    readOnly: Boolean = false,
) {
    // maxLines defaults from singleLine, which works because singleLine is declared earlier: true
    // gives 1, otherwise Int.MAX_VALUE. The supporting text exists only while isError, so the
    // field grows by that text when an error appears.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        label = { Text(if (required) "$label *" else label) },
        placeholder = if (placeholder.isEmpty()) null else ({ Text(placeholder) }),
        leadingIcon = leadingIcon,
        isError = isError,
        supportingText = if (isError) ({ Text(errorMessage) }) else null,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
    )
}
