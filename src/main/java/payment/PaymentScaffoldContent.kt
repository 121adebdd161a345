/*
 * Lays out the payment form as the only item of a padded lazy column. It passes through every
 * state it was built with, with no copies. The form item therefore reads and writes the same
 * MutableState instances the caller holds, and changes made there are visible to the caller and to
 * any action built from those states. storeMap is cast to Map<String, String> without a runtime
 * check of its entries because of generic type erasure. Its keys and values must be strings, or
 * the failure shows up later, wherever an entry is read.
 */
package payment

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData

/**
 * Holds references, not values, so each state is read when the form composes.
 */
class PaymentScaffoldContent(
    private val nameState: MutableState<TextFieldValue>,
    private val amountState: MutableState<TextFieldValue>,
    private val isEditable: Boolean,
    private val detailsState: MutableState<TextFieldValue>,
    private val isCustomer: Boolean,
    private val storeState: State<StoreData>,
    private val storeMap: Map<*, *>,
    private val methodState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val context: Context,
    private val keyState: State<String>,
    private val routeState: State<String>,
    private val adminState: MutableState<String>
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // Applies a fixed 16dp padding here; the scaffold's innerPadding is not applied to the
        // column but handed on to the form item.
        LazyColumn(
            modifier = Modifier.padding(16.dp)
        ) {
            // Uses a single item, so the column gives the whole form scrolling as one unit.
            item {
                PaymentFormItem(
                    innerPadding = innerPadding,
                    nameState = nameState,
                    amountState = amountState,
                    isEditable = isEditable,
                    detailsState = detailsState,
                    isCustomer = isCustomer,
                    storeState = storeState,
                    storeMap = storeMap as Map<String, String>,
                    methodState = methodState,
                    showDialogState = showDialogState,
                    loadingState = loadingState,
                    errorState = errorState,
                    context = context,
                    keyState = keyState,
                    routeState = routeState,
                    adminState = adminState
                )
            }
        }
    }
}
