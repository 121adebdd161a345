/*
 * Draws a 2 dp success-colored indicator, offset to the position of the selected tab.
 */
package app.productlist

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.AppConstants

/**
 * Tab row indicator under the currently selected tab.
 */
internal class TabIndicatorContent(
    private val selectedTab: MutableState<Int>
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        TabRowDefaults.SecondaryIndicator(
            modifier = with(TabRowDefaults) {
                // selectedTab.value indexes tabPositions directly, so it must lie in 0 until
                // tabPositions.size, or the lookup throws.
                Modifier.tabIndicatorOffset(tabPositions[selectedTab.value])
            },
            height = 2.dp,
            color = AppConstants.colorSuccess
        )
    }
}
