/*
 * A stateless singleton composable that draws a 20 dp circular progress indicator in the warning
 * colour with a 2 dp stroke. Its AnimatedVisibilityScope parameter lets it fill the content slot
 * of AnimatedVisibility.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.AppConstants

object ProgressIndicatorLambda :  @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(20.dp)
                .padding(vertical = 0.dp, horizontal = 4.dp),
            color = AppConstants.colorWarning,
            strokeWidth = 2.dp
        )
    }

}
