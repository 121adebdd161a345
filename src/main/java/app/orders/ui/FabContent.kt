/*
 * Draws the green add button and hands its taps to a FabClickHandler. The handler is built from
 * this class's states, so each tap reads their values at tap time rather than when the button was
 * composed.
 */
package app.orders.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.customer.CustomerData
import app.viewmodel.OrderViewModel
import app.billing.CartUiState
import app.billing.AppConstants
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon

class FabContent(
    private val showFab: Boolean,
    private val selectedState: MutableState<Int>,
    private val viewModel: OrderViewModel,
    private val order: CustomerData?,
    private val navController: NavController,
    private val context: Context,
    private val stateA: MutableState<Boolean>,
    private val stateB: State<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<Boolean>,
    private val stateE: State<CartUiState?>
) {
    @Composable
    fun Content() {
        // The button is drawn only when showFab is false. Otherwise this composable emits nothing.
        if (!showFab) {
            // The arguments are positional. selectedState becomes the click count, and stateA
            // through stateE become the loading, busy, dialog, show-sheet and cart UI states in
            // that order. Reordering them changes which state each branch tests. The handler is
            // rebuilt on every recomposition, but it holds the same state objects, so its
            // behaviour stays the same.
            val fabClickHandler = FabClickHandler(
                selectedState,
                viewModel,
                order,
                navController,
                context,
                stateA,
                stateB,
                stateC,
                stateD,
                stateE
            )

            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The lambda defers to the handler, so all tap logic stays in one place.
                FloatingActionButton(
                    onClick = { fabClickHandler.onClick() },
                    containerColor = AppConstants.colorSuccess,
                    contentColor = Color.White,
                    content = { Icon(Icons.Default.Add, contentDescription = "Add") }
                )
            }
        }
    }
}
