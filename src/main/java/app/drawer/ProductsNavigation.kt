/*
 * Handles the products drawer item as a plain () -> Unit. It navigates to the product route, sets
 * the title to "Products" and launches the drawer close without waiting.
 */
package app.drawer

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.OrderViewModel

    class ProductsNavigation(
        private val drawerState: DrawerState,
        private val titleState: MutableState<String>,
        private val navController: NavHostController,
        private val scope: CoroutineScope,
        private val viewModel: OrderViewModel
    ) : () -> Unit {
        override fun invoke() {
            // Clearing productsVisible before navigating means the product screen always opens
            // with that flag false, whatever an earlier visit left.
            viewModel.productsVisible.value = false
            navController.navigate("ProductScreen")
            titleState.value = "Products"
            scope.launch {
                CloseDrawerForProducts(drawerState)
            }
        }
    }
