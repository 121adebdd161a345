package animations

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.introShowCaseTarget
import com.welralix.oms.R

/**
 * Step 0 of the home showcase: the button that adds an order. Reads MaterialTheme colors through
 * showStyle, so it may only be called during composition.
 */
@Composable
fun modifierHomeInsertTarget(state: IntroShowcaseState): Modifier =
    Modifier.introShowCaseTarget(state, 0, showStyle()) {
        ModifierStoreSettingsTabTarget(
            stringResource(R.string.home_target_add_title),
            stringResource(R.string.home_target_add_desc)
        ).invoke(this)
    }

/** Step 1 of the home showcase: the refresh (sync) button. */
object RefreshTargetContent {
    val content: @Composable BoxScope.() -> Unit = {
        ModifierStoreSettingsTabTarget(
            stringResource(R.string.home_target_refresh_title),
            stringResource(R.string.home_target_refresh_desc)
        ).invoke(this)
    }
}
