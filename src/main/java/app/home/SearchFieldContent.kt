/*
 * Draws a full-width, single-line outlined search field bound to searchState, shifted 8 dp left
 * inside a centered box. Each edit goes through a TextChangeHandler built from onQueryChange and
 * searchState. The trailing icon is a SearchTrailingIconContent that shares the same query, focus
 * state and changeKey.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import customer.ui.SearchTrailingIconContent
import customer.ui.TextChangeHandler

class SearchFieldContent(
    private val changeKey: Int,
    private val onQueryChange: (String) -> Unit,
    private val searchState: MutableState<String>,
    private val focusState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = (-8).dp),
            contentAlignment = Alignment.Center
        ) {
            OutlinedTextField(
                value = searchState.value,
                onValueChange = remember(searchState, onQueryChange) {
                    TextChangeHandler(onQueryChange, searchState, 0)
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    textDirection = if (searchState.value.isArabic()) TextDirection.Rtl else TextDirection.Ltr
                ),
                label = { Text(stringResource(R.string.search_placeholder)) },
                trailingIcon = {
                    SearchTrailingIconContent(
                        queryState = searchState,
                        onQueryChange = onQueryChange,
                        focusState = focusState,
                        changeKey = changeKey
                    ).invoke()
                },
                singleLine = true,
                shape = RoundedCornerShape(AppConstants.largeSpacing),
            )
        }
    }
}
