/*
 * Wraps previewPaymentsScreen in an object whose invoke renders it with the constructor's context,
 * title, view model, navigation controller and two flags, so the screen can be held and called
 * like a composable function.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class PaymentScreenComposable (
    private val context: Context, private val title: String, private val navState: OrderViewModel,
    private val navController: NavController,
    private val isSearchable : Boolean, private val setDataTest : Boolean
) {
    @Composable  operator fun invoke() {
        previewPaymentsScreen (
            context, title, navState, navController, isSearchable, setDataTest
        )
    } // end of Composable=========
} // end of Class=========
