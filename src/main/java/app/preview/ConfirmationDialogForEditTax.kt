/*
 * Renders the body of a tax-change confirmation: a question, an 8 dp gap, then a numeric field
 * whose text lives in caller-owned state. Each edit replaces taxState.value with the whole new
 * string, so the caller gets raw text to parse; a cleared field leaves an empty string.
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

@Composable
internal fun ConfirmationDialogForEditTax(
    taxState: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier) {
        Text(stringResource(R.string.do_you_want_to_change_taxes))
        Spacer(modifier = Modifier.height(8.dp))
        // Left-to-right direction keeps the typed percentage in order under right-to-left locales;
        // the label is fixed text rather than a resource.
        OutlinedTextField(
            value = taxState.value, onValueChange = { taxState.value = it },
            textStyle = TextStyle(textDirection = TextDirection.Ltr),
            label = { Text("Tax(%)") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            )
        )
    }
}
