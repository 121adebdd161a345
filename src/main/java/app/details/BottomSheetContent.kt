package app.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.customer.CustomerData
import kotlinx.coroutines.CoroutineScope

/**
 * A composable that defines the content displayed within the bottom sheet.
 * Its primary role is to orchestrate the display of the [DisplayCustomers]
 * composable with the necessary dependencies and state.
 *
 * @param isCompact A flag passed down to [DisplayCustomers].
 * @param scaffoldState The state of the bottom sheet, used to perform actions like partial expansion.
 * @param scope The coroutine scope for launching suspend functions from UI actions.
 * @param dataState The state holding the list of all available customers.
 * @param detailState The mutable state that will hold the data of the customer being edited.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class BottomSheetContent(
    private val isCompact: Boolean,
    private val scaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val dataState: State<List<CustomerData>>,
    private val detailState: MutableState<DetailsFormState>
) {
    /**
     * Declared on ColumnScope so an instance can be invoked where the sheet content runs in a
     * column scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading dataState.value and detailState.value here subscribes this composable to both
        // states, so it recomposes with the new list or form object when either is replaced.
        DisplayCustomers(
            showEmptyMessage = isCompact,
            // Pass the contents of the state objects, not the states themselves.
            dataList = dataState.value,
            detailState = detailState.value,
            scaffoldState = scaffoldState,
            scope = scope,
        )
    }
}
