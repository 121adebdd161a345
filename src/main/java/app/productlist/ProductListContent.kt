/*
 * Draws the product list screen as a callable Compose object whose constructor takes all the state
 * and data it reads. While loading is set it shows productListScreen directly; otherwise it shows
 * an optional header with a total count, a scrollable tab row and a horizontal pager with one page
 * per tab title. Each page filters filterState's products by the search text, groups them, sorts
 * every group by the chosen field and direction, and passes the group keyed by that page's tab
 * title to ProductListBuilder. The pager's current page is copied into pageIndex, which the tab
 * row reads as its selected index.
 */
package app.productlist

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.product.ProductData
import app.model.settings.StoreData
import app.drawer.ScreenLambda
import app.viewmodel.OrderViewModel
import animations.productSelectAnimation
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope

/**
 * Of the passed states, only pageIndex is written here; the rest are read or handed on to
 * ScreenLambda, TabIndicatorContent and ProductListBuilder.
 */
class ProductListContent(
    private val pageIndex: MutableState<Int>,
    private val tabTitles: List<String>,
    private val loading: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val context: Context,
    private val productList: List<ProductData>,
    private val actions: OrderViewModel,
    private val showPrices: Boolean,
    private val sortMode: Int,
    private val sortState: State<Boolean>,
    private val showHeader: Boolean,
    private val imageLoader: CoroutineScope,
    private val groupedData: Map<String, List<ProductData>>,
    private val query: MutableState<DialogState>,
    private val filterState: State<List<ProductData>>,
    private val repository: StoreData,
    private val navController: NavController,
    private val selectedItem: MutableState<Boolean>,
    private val expanded: MutableState<String>,
    private val pagerState: MutableState<String>,
    private val searchState: MutableState<String>,
    private val sortKey: State<Boolean>,
    private val pageState: State<app.billing.CartUiState?>,
) {
    @Composable
    operator fun invoke(
        values: PaddingValues,
    ) {
        // The page count is read from tabTitles, so it always matches the number of tabs the tab
        // row draws.
        val state = rememberPagerState(pageCount = { tabTitles.size })
        val currentPage = state.currentPage
        // Keyed on currentPage, so the effect restarts whenever the pager settles on another page
        // and writes it into pageIndex; without this a swipe would not move the tab selection or
        // indicator, which both read pageIndex.
        LaunchedEffect(currentPage) {
            pageIndex.value = state.currentPage
        }
        // While loading is true, productListScreen is shown instead of the header, tabs and pager.
        if (loading.value) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            values
                        ).fillMaxSize(),
            ) {
                // sortState.value is read during composition, so a change to it recomposes this
                // call.
                productListScreen(
                    mainActivity,
                    context,
                    productList,
                    actions,
                    sortState.value,
                    showPrices,
                )
            }
        } else {
            Column(modifier = Modifier.padding(values)) {
                // The header shows a label, the count from actions.totalCount and
                // productSelectAnimation, which receives showPrices.
                if (showHeader) {
                    Row(
                        modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "" + stringResource(R.string.products),
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Spacer(Modifier.width(8.dp))
                        // TextDirection.Content lets the count's own characters decide its
                        // direction instead of the surrounding layout.
                        Text(
                            text = "${actions.totalCount.value}",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall.copy(textDirection = TextDirection.Content),
                        )
                        Spacer(Modifier.width(8.dp))
                        productSelectAnimation(showPrices)
                    }
                }

                // Tabs and pager are only composed when there is at least one title, so an empty
                // title list shows just the header.
                if (tabTitles.isNotEmpty()) {
                    ScrollableTabRow(
                        indicator = { TabIndicatorContent(pageIndex)(it) },
                        edgePadding = 0.dp,
                        selectedTabIndex = pageIndex.value,
                        tabs = { ScreenLambda(
                            tabTitles = tabTitles,
                            pageIndex = pageIndex,
                            coroutineScope = imageLoader,
                            pagerState = state,
                        )(null, null) },
                    )
                    HorizontalPager(
                        state = state,
                        modifier = Modifier.fillMaxSize(),
                    ) { page ->
                        val dialogState = query.value
                        // The page recomputes its list from filterState on every composition
                        // instead of using the constructor's groupedData.
                        var productListData = filterState.value

                        // A product is kept when the search text appears, ignoring case, in its
                        // name or in the string form of its price; for example "tea" keeps a
                        // product named "Green Tea".
                        if (dialogState.query.value.isNotEmpty()) {
                            productListData = productListData.filter {
                                it.name.contains(
                                    dialogState.query.value,
                                    ignoreCase = true
                                ) || it.price.toString().contains(
                                    dialogState.query.value,
                                    ignoreCase = true
                                )
                            }
                        }

                        // Page 0 puts every filtered product under the single key "All"; other
                        // pages group by each product's group, so groups "Tea" and "Coffee" give
                        // two keys.
                        val groupedData: Map<String, List<ProductData>> = when (page) {
                            0 -> mapOf("All" to productListData)
                            else -> productListData.groupBy { it.group }
                        }

                        // Each group is sorted by the field named in dialogState.code; for each of
                        // the four known codes and for any other code, isExpanded chooses between
                        // two Comparator2 codes, so every group in the map is sorted with the same
                        // comparator.
                        val sortedFilteredGroupedData = groupedData.entries.associate { (group, list) ->
                            val sortedList = when (dialogState.code.value) {
                                "name" -> {
                                    if (dialogState.isExpanded()) list.sortedWith(
                                        Comparator2(13)
                                    ) else list.sortedWith(
                                        Comparator2(18)
                                    )
                                }

                                "price" -> {
                                    if (dialogState.isExpanded()) list.sortedWith(
                                        Comparator2(12)
                                    ) else list.sortedWith(
                                        Comparator2(17)
                                    )
                                }

                                "unit" -> {
                                    if (dialogState.isExpanded()) list.sortedWith(
                                        Comparator2(14)
                                    ) else list.sortedWith(
                                        Comparator2(19)
                                    )
                                }

                                "active" -> {
                                    if (dialogState.isExpanded()) list.sortedWith(
                                        Comparator2(15)
                                    ) else list.sortedWith(
                                        Comparator2(20)
                                    )
                                }

                                else -> if (dialogState.isExpanded()) {
                                    list.sortedWith(Comparator2(16))
                                } else list.sortedWith(Comparator2(21))
                            }
                            group to sortedList
                        }

                        // The page's tab title is used as the map key; a title with no matching
                        // key yields null, which ProductListBuilder receives as is. For example,
                        // on page 0 a first title other than "All" gives null.
                        val groupedDataList = sortedFilteredGroupedData[tabTitles[page]]

                        // ProductListBuilder supplies the LazyColumn items from the selected group
                        // together with the shared states, actions and the showPrices and
                        // showHeader flags.
                        LazyColumn(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxSize()
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            content = ProductListBuilder(
                                sortMode = sortMode,
                                repository = repository,
                                context = context,
                                selectedItem = selectedItem,
                                expanded = expanded,
                                pagerState = pagerState,
                                searchState = searchState,
                                sortKey = sortKey,
                                pageState = pageState,
                                navController = navController,
                                groupedDataList = groupedDataList,
                                actions = actions,
                                showPrices = showPrices,
                                showHeader = showHeader,
                            ),
                        )
                    }
                }
            }
        }
    }
}
