/*
 * Builds the home screen's lazy list: a filter bar item, a sticky header with the bottom sheet
 * content, an order dashboard, an optional picture item, then one OrderDataItem per order in the
 * group whose key equals searchText. As a function of LazyListScope, it is passed as list content
 * and runs each time that content is built. The states it holds are read during that run. With no
 * group key in searchText, it may also select the first group in the view model.
 */
package app.home

import android.util.Log
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.order.OrderData
import app.viewmodel.OrderViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.currentComposer
import app.customer.CustomerData
import com.canopas.lib.showcase.IntroShowcaseState
import kotlinx.coroutines.CoroutineScope
import app.orders.ui.OrderDashboard

@OptIn(ExperimentalMaterial3Api::class)
class HomeLazyColumnContent(
    private val tagGroups: MutableState<Boolean>,
    private val viewModel: OrderViewModel,
    private val noGroups: Boolean,
    private val searchTextState: MutableState<Map<String, List<OrderData>>>,
    private val groupsMap: Map<String, String>,

    private val selectedTag: State<String>,
    private val expandedState: State<String>,
    private val stateHolder: IntroShowcaseState,
    private val scaffoldHolder: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val showSheet: Boolean,
    private val columnScope: ColumnScope,
    private val searchText: State<String>,
    private val listState: State<Boolean>,
    private val columns: Int,
    private val sheetVisible: State<List<CustomerData>>,
    private val hasItems: State<Boolean>,
    private val navController: NavController
       ) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HomeFilterBar(
                groupsMap,
                viewModel,
                selectedTag,
                expandedState,
                stateHolder,
                scaffoldHolder,
                bottomSheetState,
                showSheet
            )
        }
        // The header stays pinned above the scrolling orders; HomeBottomSheetContent is called
        // directly with this item scope, the current composer and 0.
        scope.stickyHeader {
            HomeBottomSheetContent(
                columnScope,
                expandedState,
                searchTextState,
                viewModel,
                searchText,
                listState
            ).invoke(this, currentComposer, 0)
        }
        scope.item {
            OrderDashboard(
                sheetVisible.value,
                showSheet,
                searchTextState.value[searchText.value] ?: listOf(),
                "all",
                "",
                viewModel,
                hasItems.value, listState.value, true
            )
        }
        // The picture item is added only while the tagGroups flag is true.
        if (tagGroups.value) {
            scope.item {
                PictureClickHandler(showSheet, columns).invoke(this)
            }
        }
        // With no group selected, select the first one once and clear the flag
        if (searchText.value.isEmpty()) {
            // noGroups (an empty map) keeps keys.first() from throwing. The flag is cleared only
            // after the selection call returns.
            if (viewModel.shouldSelectFirstOption.value && !noGroups) {
                viewModel.onOptionSelected(
                    searchTextState.value.keys.first()
                )
                viewModel.shouldSelectFirstOption.value = false
            }
        }
        Log.d("xxxxxxxxxx", "x12")
        // Every entry is visited, but items are added only for the one whose key equals
        // searchText, and map keys are unique, so at most one group is emitted. Example: keys "a"
        // and "b" with searchText "b" holding 3 orders add 3 items, each building OrderDataItem
        // for entry.value[index].
        searchTextState.value.entries.forEach { entry ->
            if (entry.key == searchText.value) {
                scope.items(entry.value.size) { index ->
                    OrderDataItem(
                        entry.value[index],
                        navController,
                        viewModel, listState.value,
                        showSheet
                    )
                }
            }
        }
    }
}
