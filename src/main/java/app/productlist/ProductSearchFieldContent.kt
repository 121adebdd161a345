/*
 * Renders a full-width, single-line search field bound to queryState, whose edits go through
 * TextChangeHandler and whose trailing button resets the search.
 */
package app.productlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import customer.ui.TextChangeHandler

@Composable
fun ProductSearchFieldContent(
    queryState: MutableState<String>,
    onQueryChange: (String)->Unit,
    focusRequester: Int,
    isExpandedState: MutableState<Boolean>,
) {
    // The negative x offset shifts the whole field 8dp toward the start edge while it still fills
    // the width.
    Box(
        modifier = Modifier.fillMaxWidth().offset(x = (-8).dp),
        contentAlignment = Alignment.Center
    ) {
        // The clear button empties the stored query, reports the empty string to onQueryChange and
        // collapses isExpandedState, in that order; text direction is recomputed from the current
        // query on each recomposition and turns right-to-left whenever isArabic returns true.
        OutlinedTextField(
            value = queryState.value,
            onValueChange = TextChangeHandler(onQueryChange, queryState, 3),
            modifier = Modifier.fillMaxWidth(),
            label = FormLambdas.FabDefaults,
            singleLine = true,
            trailingIcon = {
                androidx.compose.material3.IconButton(onClick = { queryState.value = ""; onQueryChange(""); isExpandedState.value = false }, content = DialogLambdas.listItemLambda)
            },
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            textStyle = TextStyle(
                textDirection = if (isArabic(queryState.value)) TextDirection.Rtl else TextDirection.Ltr
            )
        )
    }
}
