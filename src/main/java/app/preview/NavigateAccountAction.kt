/*
 * A click action that clears the given flag, marks the account load as in progress on the view
 * model, then navigates to the AccountScreen route.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

class NavigateAccountAction(
    private val viewModel: OrderViewModel,
    private val navController: NavController,
    private val st: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        st.value = false
        viewModel.loadAccountInProgress.value = true
        navController.navigate("AccountScreen")
    }
}
