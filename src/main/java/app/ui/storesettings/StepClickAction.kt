/*
 * Stores the clicked step's id in the view model before navigating, so the id is already set when
 * the message route opens.
 */
package app.ui.storesettings

import androidx.navigation.NavController
import app.steps.StepsData
import app.viewmodel.OrderViewModel

class StepClickAction(private val viewModel: OrderViewModel, private val step: StepsData, private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        viewModel.stepIdLive.value = step.id
        navController.navigate("MessageScreen")
    }
}
