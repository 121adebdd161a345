/*
 * Fills the app bar's title slot, switching on loadingState between a search text field and a
 * fixed title. In search mode, text edits go through a remembered TextChangeHandler that holds
 * callback and titleState. The trailing icon is delegated to SearchTrailingIconContent with the
 * same states plus titleRes. titleState is both the field's value and the source of its text
 * direction, so typed text appears only once that state is updated.
 */
package customer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.billing.AppConstants
import app.details.isArabic

/**
 * titleRes is only passed on to the trailing icon; the non-search title always shows
 * title_medical_prescription.
 */
internal class AppBarTitleContent(
    private val titleRes: Int,
    private val callback: (String) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val titleState: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // While searching, the title is replaced by a text field.
        if (loadingState.value) {
            // Fields under this provider read bodySmall as their base style, which the textStyle
            // below copies and extends.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.bodySmall
            ) {
                // The -8dp horizontal offset shifts the field left inside the full-width box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(x = (-8).dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Text direction follows the current text on every recomposition: if isArabic
                    // returns true for titleState's value, the field lays out right-to-left,
                    // otherwise left-to-right.
                    OutlinedTextField(
                        value = titleState.value,
                        onValueChange = remember(titleState, callback) {
                            // This is remembered against titleState and callback, so the field
                            // keeps one handler across recompositions.
                            TextChangeHandler(
                                onValueChange = callback,
                                state = titleState,
                                caseIndex = 0
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        textStyle = LocalTextStyle.current.copy(
                            textDirection = if (titleState.value.isArabic()) TextDirection.Rtl
                            else TextDirection.Ltr
                        ),
                        label = { Text(stringResource(R.string.search_placeholder)) },
                        trailingIcon = {
                            SearchTrailingIconContent(titleState, callback, loadingState, titleRes).invoke()
                        },
                        shape = RoundedCornerShape(AppConstants.largeSpacing)
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.title_medical_prescription),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
