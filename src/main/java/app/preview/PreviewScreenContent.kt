/*
 * Renders a preview screen as one composable: a card at the top, an optional expanded invoice
 * section, then a scrollable tab row above a horizontal pager. The class captures the caller's
 * states and parameters in its constructor and reads them inside invoke, so changes to any State
 * read there recompose the reading scope. Swiping the pager writes its current page into
 * selectedTab, which sets the tab row's highlighted index; PreviewTabsContent receives both
 * selectedTab and the pager state. Generically typed states are cast to the concrete types each
 * child composable expects just before being passed on.
 */
package app.preview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.model.settings.StoreData
import app.order.OrderData
import com.welralix.oms.MainActivity
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.OrderViewModel

/**
 * Holds everything the screen needs for one composition; values are fixed at construction, while
 * the State and MutableState fields are read fresh on every recomposition of invoke.
 */
class PreviewScreenContent(
    private val selectedTab: MutableState<Int>,
    private val uiState: State<Any>,
    private val index: Int,
    private val showDetails: Boolean,
    private val items: State<Any>,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val titles: State<Any?>,
    private val context: Context,
    private val pagerData: State<Any?>,
    private val title: String?,
    private val listState: State<Any?>,
    private val favorites: State<Any?>,
    private val expanded: MutableState<Boolean>,
    private val activity: MainActivity,
    private val pageCount: Int,
    private val selectedItem: State<OrderData?>,
    private val filter: State<Boolean>,
    private val labels: Map<String, String>,
    private val theme: com.canopas.lib.showcase.IntroShowCaseScope,
    private val repository: CoroutineScope,
    private val groupState: State<Any?>,
    private val scrollState: State<Any?>,
    private val searchQuery: String?,
    private val cardItems: State<Any?>,
    private val tabItems: State<Any?>,
    private val tabIndexState: State<Any?>,
    private val refreshing: MutableState<Any>,
    private val detailState: State<Any?>,
    private val loadingState: State<String>,
    private val errorState: State<Any?>,
    private val sortOrder: State<Any>,
    private val userProfile: State<Any?>,
    private val newsFeed: State<Any?>,
    private val bannerState: State<Any>,
    private val scrollPosition: State<Any?>,

    private val lastClicked: MutableState<Any?>
) {
    // Called like a function, for example PreviewScreenContent(...)(padding), from inside a
    // composable; the pager state is remembered across recompositions and the pager calls the
    // pageCount lambda to learn how many pages exist.
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // 1. Swipe ke liye pager state
        val pagerState = rememberPagerState(pageCount = { PageCountProvider() })

        // 2. Swipe hone par tab index update
        val currentPageIndex = pagerState.currentPage
        // Keyed on the current page, so the effect restarts each time the page changes. For
        // example, a swipe from page 0 to page 2 relaunches it and writes 2 into selectedTab.
        LaunchedEffect(currentPageIndex) {
            // Reads pagerState.currentPage again at launch time rather than the captured key,
            // which gives the newest page if it moved before the effect started.
            selectedTab.value = pagerState.currentPage
        }

        // 3. Main content
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // 🧾 Card Section
                    Card(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        shape = RoundedCornerShape(AppConstants.smallSpacing),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                    ) {
                        // The loosely typed states are cast to the element types
                        // ContactCardContent takes, and a null title is passed on as an empty
                        // string.
                        ContactCardContent(
                            uiState as State<String>, index, showDetails, items as State<String>, viewModel,
                            navController, titles as State<String>, context, pagerData as State<String>, title ?: "",
                            listState as State<Boolean>, favorites as State<Boolean>
                        )
                    }

                    // 🔽 Expand hone par niche content
                    if (expanded.value) {
                        // This section is composed only while expanded is true and sits between
                        // the card and the tabs, so collapsing it moves the tab row back up.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // When no item is selected, the elvis operator returns from this
                            // Column lambda before the call, so the expanded area stays empty
                            // instead of calling PreviewInvoiceScreen with null.
                            PreviewInvoiceScreen(
                                activity,
                                context,
                                selectedItem.value ?: return@Column,
                                viewModel,
                                filter.value,
                                showDetails
                            )
                        }
                    }

                    // 📝 Tabs & Pager
                    Column(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Reading selectedTab here subscribes this scope to it, so a page change
                        // written by the effect above recomposes the tab row with the new
                        // highlight.
                        val selectedIdx = selectedTab.value
                        // Zero edge padding lets the first tab start flush with the column's 4 dp
                        // horizontal inset.
                        ScrollableTabRow(
                            selectedTabIndex = selectedIdx,
                            edgePadding = 0.dp,
                            tabs = {
                                PreviewTabsContent(
                                    labels, theme, selectedTab, repository, viewModel, pagerState,
                                    uiState, groupState, scrollState
                                )()
                            }
                        )


                        // beyondViewportPageCount = 1 keeps one page on each side of the visible
                        // one composed. For example, while on page 2, pages 1 and 3 are also
                        // composed. Each page gets its index, and a null searchQuery is passed on
                        // as an empty string.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                            beyondViewportPageCount = 1,
                            verticalAlignment = Alignment.Top
                        ) { page ->
                            PreviewPagerContent(
                                page, tabIndexState as State<String>, selectedItem as State<OrderData>, cardItems as State<List<OrderItems>>, filter, context,
                                detailState as State<StoreData>, navController, viewModel, lastClicked as MutableState<Int?>, tabItems as State<String>, showDetails, errorState as State<String>,
                                sortOrder as State<String>, userProfile as State<String>, newsFeed as State<String>, bannerState as State<String>, scrollPosition as State<String>,
                                refreshing as MutableState<String?>, loadingState, searchQuery ?: ""
                            )
                        }
                    }
                }
            }
        }
    }
}
