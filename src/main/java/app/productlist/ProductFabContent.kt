/*
 * Draws the list's floating action button, centered in the enclosing column. A click builds a
 * ProductClickLambda from the view model, navigation, context and both states, then runs it. The
 * button's content is an AddProductRowLambda given hasItems.
 */
package app.productlist

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel
import app.billing.CartUiState

/**
 * Floating action button shown inside AnimatedVisibility, centered horizontally in the column.
 */
internal class ProductFabContent(
    private val columnScope: ColumnScope,
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val context: Context,
    private val userState: State<Boolean>,
    private val cartState: State<CartUiState?>,
    private val hasItems: Boolean
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // align is an extension that exists only inside ColumnScope, so the code enters the stored
        // column scope to build the modifier.
        val modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
        // The primary and onPrimary theme colors give the button container and its content.
        FloatingActionButton(
            onClick = { ProductClickLambda(viewModel, navController, context, userState, cartState).invoke() },
            modifier = modifier,
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ) {
            AddProductRowLambda(hasItems)()
        }
    }
}
