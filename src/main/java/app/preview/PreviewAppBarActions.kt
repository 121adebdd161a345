/*
 * Lays out a vertically centred row of three buttons for the preview app bar. An outlined button
 * shows the signature preview content and runs onPrimaryClick. Two icon buttons follow: the first
 * runs onSecondaryClick, and the second updates menuState through StateUpdateAction with code 11.
 * showIcon is passed to both icon contents.
 */
package app.preview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import app.home.StateUpdateAction

class PreviewAppBarActions(private val onPrimaryClick: () -> Unit, changedFlags: Int, private val onSecondaryClick: () -> Unit, private val menuState: MutableState<Boolean>, private val showIcon: Boolean) : @Composable (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val primaryAction = onPrimaryClick
            val buttonContent = LogoPreviews.signaturePreview
            // The border colour and the corner radius come from AppConstants, so changing those
            // constants restyles this button.
            OutlinedButton(onClick = primaryAction, border = BorderStroke(2.dp, AppConstants.colorInfo), shape = RoundedCornerShape(AppConstants.largeSpacing), content = buttonContent)
            val secondaryAction = onSecondaryClick
            val moreIcon = MoreOptionsIconAlt(showIcon)
            IconButton(onClick = secondaryAction, content = moreIcon)
            val toggleMenu = StateUpdateAction(menuState, 11)
            val editIcon = EditIconContent(showIcon)
            IconButton(onClick = toggleMenu, content = editIcon)
        }
    }
}
