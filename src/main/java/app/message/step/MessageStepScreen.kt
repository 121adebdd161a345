/*
 * Lays out the step message form from state the caller owns: the fields and the switch write
 * straight into the passed MutableStates, and each recomposition derives the save button's
 * visibility from them. The preview string and the placeholder list come in ready-made and are
 * only shown here. Step id, store and step list are wrapped with rememberUpdatedState so the save
 * action, built inside the animated block, reads their latest values.
 */
package app.message.step

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.details.isArabic
import app.model.settings.StoreData
import app.steps.StepsData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

/**
 * Body of MessageScreen: the step's name, its message template with a menu that inserts the
 * placeholders ([placeholders]) at the cursor, the shared switch ([shared]), the message as a
 * customer would get it ([preview]), and the save button (SaveStoreAction: a new step when
 * [isEdit] is false, else step [stepId]). Save shows once name and message are filled and differ
 * from what was loaded ([loadedName], [loadedMessage]).
 */
@Composable
fun MessageStepScreen(
    shared: MutableState<Boolean>,
    focusRequester: FocusRequester,
    name: MutableState<TextFieldValue>,
    isPersian: Boolean,
    message: MutableState<TextFieldValue>,
    isEdit: Boolean,
    placeholderMenu: MutableState<Boolean>,
    loadedName: String,
    loadedMessage: String,
    isValidated: Boolean,
    viewModel: OrderViewModel,
    context: Context,
    navController: NavController,
    stepId: String,
    store: StoreData,
    steps: List<StepsData>,
    placeholders: List<String>,
    preview: String,
) {
    // rememberUpdatedState keeps one State per call site and writes the newest argument into it on
    // each recomposition, so a later save click sees the current value, not the first one.
    val stepIdState = rememberUpdatedState(stepId)
    val storeState = rememberUpdatedState(store)
    val stepsState = rememberUpdatedState<List<Any>>(steps)
    Column(
        modifier = Modifier.padding(top = 64.dp).padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Direction follows the field's own text: right-to-left while isArabic reports it as
        // Arabic, left-to-right otherwise, checked again on every change.
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth().testTag("step_name"),
            label = { Text(stringResource(R.string.step_name_label)) },
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                textDirection = if (name.value.text.isArabic()) TextDirection.Rtl else TextDirection.Ltr
            ),
        )
        // Only the message field carries focusRequester, so requesting focus through it lands
        // here, not on the name.
        OutlinedTextField(
            value = message.value,
            onValueChange = { message.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).testTag("step_message"),
            label = { Text(stringResource(R.string.message)) },
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                textDirection = if (message.value.text.isArabic()) TextDirection.Rtl else TextDirection.Ltr
            ),
        )
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Box {
                OutlinedButton(onClick = { placeholderMenu.value = true }) { DropDownButtonContent.invoke(this) }
                // The menu stays open while placeholderMenu is true; tapping outside or choosing
                // an item sets it back to false.
                DropdownMenu(expanded = placeholderMenu.value, onDismissRequest = { placeholderMenu.value = false }) {
                    // Each choice is inserted at selection.start, clamped to 0..length, and the
                    // cursor is put after it. Example: "Hi !" with the cursor at 3 and "[Name]"
                    // gives "Hi [Name]!" with the cursor at 9; selected text is kept, not
                    // replaced.
                    placeholders.forEach { placeholder ->
                        DropdownMenuItem(text = { Text(placeholder) }, onClick = {
                            val current = message.value
                            val at = current.selection.start.coerceIn(0, current.text.length)
                            val text = current.text.substring(0, at) + placeholder + current.text.substring(at)
                            message.value = TextFieldValue(text, TextRange(at + placeholder.length))
                            placeholderMenu.value = false
                        })
                    }
                }
            }
            // Flipping the switch does not by itself show save, since the visibility check looks
            // at name, message and isValidated only.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.step_shared_label))
                Switch(checked = shared.value, onCheckedChange = { shared.value = it })
            }
        }
        // The card shows the preview argument, not the message field, so it changes only when a
        // new preview string is passed.
        Card(Modifier.fillMaxWidth()) { MessageCardLambda(preview).invoke(this, currentComposer, 0) }
        // isNotBlank treats a field of only spaces as empty, which keeps save hidden.
        val filled = name.value.text.isNotBlank() && message.value.text.isNotBlank()
        // A new step always counts as changed. When editing, a name or message that differs from
        // the loaded one, or isValidated being false, shows save; editing with both untouched and
        // isValidated true hides it.
        val changed = !isEdit || name.value.text != loadedName || message.value.text != loadedMessage || !isValidated
        // Called, not handed over: a class implementing a composable function type has no working
        // Function3.invoke bridge, so AnimatedVisibility could not call it.
        AnimatedVisibility(visible = filled && changed, modifier = Modifier.testTag("step_save")) {
            // The State and MutableState holders are passed, not their values.
            SaveButtonContent(isEdit, viewModel, context, navController, stepIdState, name, message, shared, storeState, stepsState).invoke(this)
        }
    }
}
