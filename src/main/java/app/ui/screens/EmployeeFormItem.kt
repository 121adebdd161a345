/*
 * Renders an employee form as lazy-list item content, with two text fields, a conditional panel
 * and seven checkbox rows. All state is hoisted: every value arrives as a caller-owned
 * MutableState, and the composable only writes the current values (nameState, emailState and the
 * checked* flags) through the fields' and rows' change callbacks. The initial* and savedChecked*
 * states are only read here, as the baseline each current value is compared against. Keeping that
 * baseline in step after a save is up to the caller; until then the panel stays visible.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.R
import app.details.isArabic
import app.util.F
import s0.h_2
import s0.k_2

/**
 * Item content of the employee screen: name and email fields, a panel shown while the form
 * differs from its saved values, and a column of checkbox rows.
 */
@Composable
fun LazyItemScope.EmployeeFormItem(
    contentPadding: PaddingValues,
    enabled: Boolean,
    showcaseState: h_2,
    nameState: MutableState<TextFieldValue>,
    emailState: MutableState<TextFieldValue>,
    initialName: MutableState<String>,
    initialEmail: MutableState<String>,
    checkedName: MutableState<Boolean>,
    savedCheckedName: MutableState<Boolean>,
    checkedEmail: MutableState<Boolean>,
    savedCheckedEmail: MutableState<Boolean>,
    checkedRole: MutableState<Boolean>,
    savedCheckedRole: MutableState<Boolean>,
    checkedPhone: MutableState<Boolean>,
    savedCheckedPhone: MutableState<Boolean>,
    checkedAddress: MutableState<Boolean>,
    savedCheckedAddress: MutableState<Boolean>,
    checkedCity: MutableState<Boolean>,
    savedCheckedCity: MutableState<Boolean>,
    checkedZip: MutableState<Boolean>,
    savedCheckedZip: MutableState<Boolean>,
    context: Context,
    dirty: MutableState<Boolean>
) {
    // The outer column applies contentPadding once, so the header, the fields, the panel and the
    // checkbox list all share the same inset.
    Column(
        Modifier
            .padding(contentPadding)
    ) {
        // Groups the header and both text fields at full width, keeping them separate from the
        // panel and checkbox sections below.
        Column(Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.employee_details),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(8.dp))

            // The whole TextFieldValue is stored, not just its text, so cursor and selection
            // survive recomposition. The RTL or LTR direction is chosen from isArabic on the
            // current text and re-evaluated on each recomposition, so it can flip while the user
            // types. This is the only field given the F modifier, called with showcaseState, 12
            // and a k_2 built from two colors and 0.98f.
            OutlinedTextField(
                value = nameState.value,
                onValueChange = {
                    nameState.value = it
                },
                label = { Text(text = stringResource(id = R.string.name)) },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                shape = RoundedCornerShape(16.dp),
                textStyle = TextStyle(
                    textDirection = if (isArabic(nameState.value.text)) TextDirection.Rtl else TextDirection.Ltr
                ) ,
                modifier = Modifier
                    .fillMaxWidth()
                    .F(showcaseState, 12, k_2(Color(0xFF9AD0EC), Color.White, 0.98f)) {
                        // This trailing content lambda is passed to F and repeats the name label
                        // string.
                        Text(text = stringResource(id = R.string.name))
                    },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    disabledTrailingIconColor = MaterialTheme.colorScheme.onBackground
                )
            )
            // 8dp between the name and email fields, the same gap as under the header.
            Spacer(Modifier.height(8.dp))

            // Built like the name field, with transparent containers and a text direction chosen
            // per text, but without the F modifier.
            OutlinedTextField(
                value = emailState.value,
                onValueChange = { emailState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.email)) },
                leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                shape = RoundedCornerShape(16.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    disabledTrailingIconColor = MaterialTheme.colorScheme.onBackground
                ),
                textStyle = TextStyle(
                    textDirection = if (isArabic(emailState.value.text)) TextDirection.Rtl else TextDirection.Ltr
                )
            )
        }
        // Shown while a field differs from its saved value or the form is not enabled
        val showPanel =
            nameState.value.text != initialName.value ||   emailState.value.text != initialEmail.value ||
                     !enabled || checkedName.value != savedCheckedName.value || checkedEmail.value != savedCheckedEmail.value ||
                    checkedRole.value != savedCheckedRole.value || checkedPhone.value != savedCheckedPhone.value ||
                    checkedAddress.value != savedCheckedAddress.value || checkedCity.value != savedCheckedCity.value ||
                    checkedZip.value != savedCheckedZip.value
        // showPanel is recomputed on every recomposition because it reads state values during
        // composition. For example, if name and email equal their initial values, enabled is true
        // and every checked flag equals its saved flag, the panel is hidden. Toggling checkedCity
        // alone makes it visible, and toggling it back hides it again. When enabled is false, the
        // panel stays visible no matter what the fields hold.
        AnimatedVisibility(visible = showPanel) {
            // This content is composed only while the panel is visible or animating out. It
            // receives nameState but not emailState, along with context and dirty.
            AppStateCollector(context, nameState, dirty)
        }

        // A wider 16dp gap separates the form and panel from the checkbox list.
        Spacer(Modifier.height(16.dp))
        // A plain column with no modifiers, so the rows take their own width.
        Column(
            modifier = Modifier
        ) {
            // Each row reads one checked state and writes only that state, never its saved
            // counterpart. Any toggle therefore counts as a change in showPanel until the caller
            // updates the saved value.
            CheckboxRow(
                label = stringResource(id = R.string.name),
                checked =   checkedName.value,
                onCheckedChange =   { checkedName.value = it }
            )
            // Each divider is 1dp, in the primary color at 22% alpha, so separators stay subtle
            // against the background.
            Divider(
                thickness = 1.dp,
                color =  MaterialTheme.colorScheme.primary.copy(alpha = .22f)
            )
            // This row is for the email flag, which is tracked separately from the email text
            // field above.
            CheckboxRow(
                label = stringResource(id = R.string.email),
                checked =   checkedEmail.value,
                onCheckedChange =   { checkedEmail.value = it }
            )
            Divider(
                thickness = 1.dp,
                color =  MaterialTheme.colorScheme.primary.copy(alpha = .22f)
            )
            // This row is for the role flag, which has no matching text field in this form.
            CheckboxRow(
                label = stringResource(id = R.string.role),
                checked =   checkedRole.value,
                onCheckedChange =   { checkedRole.value = it }
            )
            Divider(
                thickness = 1.dp,
                color =  MaterialTheme.colorScheme.primary.copy(alpha = .22f)
            )
            // This row is for the phone flag, compared against savedCheckedPhone in showPanel.
            CheckboxRow(
                label = stringResource(id = R.string.phone),
                checked =   checkedPhone.value,
                onCheckedChange =   { checkedPhone.value = it }
            )
            Divider(
                thickness = 1.dp,
                color =  MaterialTheme.colorScheme.primary.copy(alpha = .22f)
            )
            // This row is for the address flag, compared against savedCheckedAddress in showPanel.
            CheckboxRow(
                label = stringResource(id = R.string.address),
                checked =   checkedAddress.value,
                onCheckedChange =   { checkedAddress.value = it }
            )
            Divider(
                thickness = 1.dp,
                color =  MaterialTheme.colorScheme.primary.copy(alpha = .22f)
            )
            // This row is for the city flag, compared against savedCheckedCity in showPanel.
            CheckboxRow(
                label = stringResource(id = R.string.city),
                checked =   checkedCity.value,
                onCheckedChange =   { checkedCity.value = it }
            )
            Divider(
                thickness = 1.dp,
                color =  MaterialTheme.colorScheme.primary.copy(alpha = .22f)
            )
            // This is the last of the seven rows and has no divider after it, so six dividers sit
            // between the seven rows.
            CheckboxRow(
                label = stringResource(id = R.string.zip),
                checked =   checkedZip.value,
                onCheckedChange =   { checkedZip.value = it }
            )

        }
    }
}
