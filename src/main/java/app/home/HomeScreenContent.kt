/*
 * Builds the body of the home screen in Compose: a header row with a clickable store-name chip, a
 * status text and a refresh button, then an optional prompt row, then a lazy list. Every state,
 * callback target and scope comes in through the constructor, and nothing is computed until the
 * instance is invoked with the scaffold's inner padding. Click handlers, the badged refresh icon
 * and the list content are separate callable objects that are handed the states they need, so this
 * class mainly wires them into the layout. Because the State values are read inside invoke, a
 * change to any of them recomposes the affected part of this tree.
 */
package app.home

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import animations.RefreshTargetContent
import animations.showStyle
import app.billing.AppConstants
import app.customer.CustomerData
import app.model.settings.StoreData
import app.order.OrderData
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.introShowCaseTarget
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import com.welralix.oms.R
import app.viewmodel.OrderViewModel

// Body of the home screen scaffold: store header with the refresh button, an optional prompt row and the list.
@OptIn(ExperimentalMaterial3Api::class)
class HomeScreenContent(
    val itemCount: MutableState<Long>,
    val navController: NavController,
    val isHidden: State<Boolean>,
    val orderItem: StoreData,
    val refreshState: IntroShowcaseState,
    val statusText: MutableState<String>,
    val context: Context,
    val viewModel: OrderViewModel,
    val quantity: MutableState<Float>,
    val selectedId: MutableState<Float>,
    val pendingCount: MutableState<Color>,
    val maxItems: Color,
    val listState: CoroutineScope,
    val filter: MutableState<Int>,
    val totalCount: Color,
    val banners: State<Int>,
    val tabIndex: State<Float>,
    val items: State<List<*>>,
    val canReorder: State<Boolean>,
    val scrollOffset: MutableState<Boolean>,
    val noGroups: Boolean,
    val sortOrder: MutableState<Map<String, List<OrderData>>>,
    val labels: Map<String, String>,
    val stickyHeader: State<String>,
    val selectedTab: State<String>,
    val sheetScope: CoroutineScope,
    val sheetState: BottomSheetScaffoldState,
    val isSheetEnabled: Boolean,
    val contentState: State<String>,
    val extraContentState: State<Boolean>,
    val columnCount: Int,
    val loadState: State<List<CustomerData>>
) {
    /**
     * The operator lets a caller render the content as content(innerPadding). The padding is
     * applied to the outer Box first so that nothing is drawn under the scaffold's bars.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            Log.d("xxxxxxxxxx", "x10")
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header row fills the width. Its two children share that width by weight: the
                // chip gets 5 of 7 parts and the status/refresh group gets 2 of 7. For example, on
                // a 350dp row that is about 250dp and 100dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier order matters here. The outer 4dp padding comes before clickable,
                    // so that gap does not react to taps. The rounded background is drawn inside
                    // the clickable area, and the 8dp/4dp padding after it insets the chip's
                    // content from its background edge.
                    Box(
                        modifier = Modifier
                            .weight(5.0f)
                            .padding(horizontal = 4.dp)
                            .clickable(onClick = StoreSettingsClickAction(navController, isHidden))
                            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(AppConstants.largeSpacing))
                            .padding(horizontal = 8.dp)
                            .padding(vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(painter = painterResource(id = 2131165362), contentDescription = "Orders")
                            // The weighted spacer here and the one after the name take equal
                            // shares of the free space, which keeps the icons and name centred
                            // between the leading icon and the chip's end.
                            Spacer(modifier = Modifier.weight(1.0f))
                            // The smaller icon and its 8dp gap appear only while isHidden is
                            // false. Reading isHidden.value here makes the chip recompose when
                            // that flag flips.
                            if (!isHidden.value) {
                                Icon(painter = painterResource(id = 2131165358), contentDescription = "Orders", modifier = Modifier.size(16.dp))
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                            Text(orderItem.name)
                            Spacer(modifier = Modifier.weight(1.0f))
                        }
                    }
                    // Arrangement.End pushes the status text and refresh button against the row's
                    // trailing edge within their 2-part share.
                    Row(
                        modifier = Modifier.weight(2.0f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The text direction is forced to left-to-right, so the status string
                        // keeps its character order even under a right-to-left locale.
                        Text(
                            statusText.value,
                            style = MaterialTheme.typography.labelSmall.copy(textDirection = TextDirection.Ltr)
                        )
                        // A new RefreshIconAction is built with the current states on each
                        // recomposition. introShowCaseTarget registers this button as target index
                        // 1 of the refreshState showcase, using showStyle and
                        // RefreshTargetContent.content.
                        IconButton(
                            onClick = RefreshIconAction(context, viewModel, quantity, selectedId, pendingCount, maxItems, listState, filter, totalCount),
                            modifier = Modifier.introShowCaseTarget(refreshState, 1, showStyle(), RefreshTargetContent.content)
                        ) {
                            // The icon with its badge is rendered by invoking a
                            // RefreshIconWithBadge object built from the banner, filter,
                            // selection, colour and tab states.
                            RefreshIconWithBadge(banners, filter, selectedId, pendingCount, tabIndex).invoke()
                        }
                    }
                }
                items.value.isEmpty()
                Log.d("xxxxxxxxxx", "x11")
                // The prompt row shows only when both conditions hold. For example, itemCount 3
                // with canReorder true shows it, while itemCount 4 or canReorder false hides it.
                // The 4L literal matches the Long held by itemCount.
                if (itemCount.value < 4L && canReorder.value) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth()
                            .clickable(onClick = AccountClickAction(viewModel, navController)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painter = painterResource(id = 2131165337), contentDescription = "Completed", tint = MaterialTheme.colorScheme.primary)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = 2131755574),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // A fixed 4dp gap separates the header, or the prompt row when it is shown, from
                // the list.
                Spacer(modifier = Modifier.height(4.dp))
                // HomeLazyColumnContent serves as the LazyColumn's content lambda. The unqualified
                // this among its arguments resolves to the innermost receiver, the enclosing
                // Column's ColumnScope, not this HomeScreenContent instance.
                LazyColumn(
                    content = HomeLazyColumnContent(
                        scrollOffset, viewModel, noGroups, sortOrder, labels, stickyHeader, selectedTab,
                        refreshState, sheetScope, sheetState, isSheetEnabled, this, contentState,
                        extraContentState, columnCount, loadState, isHidden, navController
                    )
                )
            }
        }
    }
}
