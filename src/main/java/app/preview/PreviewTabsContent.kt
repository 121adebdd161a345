/*
 * Emits one Material3 tab per step title, and each tab is also an intro showcase target. The
 * titles are walked in the map's value order, and each value's position decides both its showcase
 * texts and its tab index. Selection reads the shared selectedTab state, and clicks go to a
 * PageSelectAction built with the same index, pager state and scope. ProgressRowContent draws each
 * label using the three item states.
 */
package app.preview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import animations.ModifierPreviewStepsTabTarget
import com.welralix.oms.R
import app.viewmodel.OrderViewModel

class PreviewTabsContent(
    private val stepTitles: Map<String, String>,
    private val indicatorState: com.canopas.lib.showcase.IntroShowCaseScope,
    private val selectedTab: MutableState<Int>,
    private val navigator: kotlinx.coroutines.CoroutineScope,
    private val viewModel: OrderViewModel,
    private val pagerState: PagerState,
    private val itemState: State<*>,
    private val altItemState: State<*>,
    private val extraItemState: State<*>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // index is the position in the values list. With five titles, the fourth and the fifth
        // both get the generic "more" texts.
        for ((index, value) in stepTitles.values.toList().withIndex()) {
            val item = value as String
            val origVal = stepTitles.entries.first { it.value == item }.key
            // Each tab is also a showcase target with its own title and description
            var title = ""
            var description = ""
            when (index) {
                0 -> {
                    title = stringResource(R.string.preview_title_logo)
                    description = stringResource(R.string.preview_desc_logo)
                }
                1 -> {
                    title = stringResource(R.string.preview_title_signature)
                    description = stringResource(R.string.preview_desc_signature)
                }
                2 -> {
                    title = stringResource(R.string.preview_title_stamp)
                    description = stringResource(R.string.preview_desc_stamp)
                }
                else -> {
                    title = stringResource(R.string.preview_title_more)
                    description = stringResource(R.string.preview_desc_more)
                }
            }
            // The target receives both strings as Ref.ObjectRef holders, which are filled here
            // before the target is applied to the tab modifier.
            val target = ModifierPreviewStepsTabTarget(
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = title }, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = description }
            )
            // A tab counts as selected only when selectedTab holds this exact index. The showcase
            // target uses the same index, so the showcase order matches the tab order.
            Tab(
                selected = selectedTab.value == index,
                onClick = PageSelectAction(navigator, viewModel, index, pagerState, selectedTab),
                modifier = with(indicatorState) { Modifier.introShowCaseTarget(index) { target(this) } },
                text = { ProgressRowContent(item, index, itemState, altItemState, extraItemState)() }
            )
        }
    }
}
