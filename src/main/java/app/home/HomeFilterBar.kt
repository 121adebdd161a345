/*
 * Lays out the home screen's filter strip as one row: a status chip for each statusFilters entry,
 * then, pushed to the right end, an animated refresh control and a filter menu button. Chip
 * colours and selection follow the same rules as FilterChipItem, but the chips are built inline
 * from the map and their SelectionAction uses 0. The refresh control shows only when
 * selectedReportLabel is not exactly "all". Pressing the menu button launches a
 * BottomSheetToggleJob for bottomSheetState on the onShowFilterMenu coroutine scope. The same
 * button is registered as an intro showcase target through selectedDate.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.util.AppHelpers
import app.viewmodel.OrderViewModel
import animations.IntroShowCaseLambda3
import animations.showStyle
import com.canopas.lib.showcase.IntroShowcaseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeFilterBar(
    statusFilters: Map<String, String>,
    viewModel: OrderViewModel,
    selectedReport: State<String>,
    selectedReportLabel: State<String>,
    selectedDate: IntroShowcaseState,
    onShowFilterMenu: CoroutineScope,
    bottomSheetState: BottomSheetScaffoldState,
    showFilterMenu: Boolean
) {
    // This is an exact comparison, unlike the substring checks in FilterChipItem. Only a label of
    // exactly "all" hides refresh, so "All" or "all dates" still shows it.
    val showRefresh = selectedReportLabel.value != "all"

    // Padding comes before background, so the 8dp side margins and 4dp bottom margin stay
    // unpainted while the surface colour fills only the inner area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .padding(bottom = 4.dp)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This emits one chip per key, in the map's iteration order. The key is the code
            // compared with selectedReport and passed to the click handler, while the value is the
            // visible text.
            statusFilters.keys.toList().forEach { code ->
                val backgroundColor = if (code == selectedReport.value) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.secondaryContainer
                }

                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            onClick = SelectionAction(
                                viewModel,
                                code,
                                0
                            )
                        )
                        .background(backgroundColor)
                        .padding(horizontal = 8.dp)
                        .padding(vertical = 4.dp)
                ) {
                    // The key comes from the map itself and the values are non-null Strings, so
                    // this lookup always yields a real label.
                    val label = "${statusFilters[code]}"

                    val contentColor = if (code == selectedReport.value) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        LocalContentColor.current.copy(alpha = 0.7f)
                    }

                    Text(
                        text = label,
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = contentColor
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }

            // The weight takes all leftover width, which pushes the action buttons to the row's
            // right end. When the chips fill the row, this spacer shrinks to nothing.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The refresh control animates in and out as showRefresh changes. The
                // AnimatedVisibilityScope receiver is handed to the content explicitly through
                // invoke(this).
                AnimatedVisibility(showRefresh) {
                    AnimatedIconButtonContent(viewModel).invoke(this)
                }

                IconButton(
                    onClick = { onShowFilterMenu.launch(block = BottomSheetToggleJob(bottomSheetState)) },
                    // Marks the filter button as an intro showcase target
                    modifier = AppHelpers.applyGloballyPositioned(
                        Modifier,
                        selectedDate,
                        2,
                        showStyle(),
                        IntroShowCaseLambda3.INSTANCE
                    )
                ) {
                    // The icon is built from both showFilterMenu and showRefresh, so a
                    // recomposition with a change to either value passes the new flags in.
                    MoreOptionsIcon(
                        showFilterMenu,
                        showRefresh
                    ).invoke()
                }
            }
        }
    }
}
