/*
 * Draws the home screen's floating action button column, and only while showFab is false. When the
 * menu is expanded, an arrow animation and an 8 dp spacer sit above the button. The button gets
 * its modifier from the insert-target showcase state and uses the theme's primary and onPrimary
 * colors. On click it runs a DetailsClickAction that receives the dialog, selection, badge and
 * cart state holders.
 */
package app.home

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import animations.arrowAnimation
import animations.modifierHomeInsertTarget
import app.billing.CartUiState
import com.canopas.lib.showcase.IntroShowcaseState
import app.viewmodel.OrderViewModel

class HomeFabContent(
    val showFab: Boolean,
    val menuExpanded: MutableState<Boolean>,
    val showLabel: Boolean,
    val changedFlags: Int,
    val insertTargetState: IntroShowcaseState,
    val showDialog: MutableState<Int>,
    val viewModel: OrderViewModel,
    val navController: NavController,
    val context: Context,
    val pendingState: MutableState<Boolean>,
    val badgeCount: State<Boolean>,
    val selectedItem: MutableState<Boolean>,
    val selectionState: MutableState<Boolean>,
    val unreadState: State<CartUiState?>
) {
    @Composable
    operator fun invoke() {
        // Nothing at all is emitted while showFab is true.
        if (!showFab) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // menuExpanded is read during composition, so toggling it recomposes and adds or
                // removes the arrow and spacer.
                if (menuExpanded.value) {
                    arrowAnimation(showLabel)
                    Spacer(modifier = Modifier.height(8.dp))
                }
                Log.d("xxxxxxxxxx", "x8")
                val modifier = modifierHomeInsertTarget(insertTargetState)
                val containerColor = MaterialTheme.colorScheme.primary
                val contentColor = MaterialTheme.colorScheme.onPrimary
                // A new DetailsClickAction is built on each recomposition, holding the state
                // holders themselves rather than their current values.
                FloatingActionButton(
                    onClick = DetailsClickAction(
                        showDialog,
                        viewModel,
                        navController,
                        context,
                        pendingState,
                        badgeCount,
                        selectedItem,
                        selectionState,
                        unreadState
                    ),
                    modifier = modifier,
                    containerColor = containerColor,
                    contentColor = contentColor,
                    content = { AddIconLambda2() }
                )
            }
        }
    }
}
