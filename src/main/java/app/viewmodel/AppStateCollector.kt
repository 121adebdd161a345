/*
 * Suspends collecting the Boolean primary flow of AppPreferences built from the view model's
 * Application; errors go to ErrorHandlingLambda, values to StateCollector.
 */
package app.viewmodel

import android.app.Application
import app.billing.AppPreferences
import kotlinx.coroutines.flow.catch

class AppStateCollector(private val viewModel: OrderViewModel) {

    suspend operator fun invoke() {
        val appPref = AppPreferences(viewModel.getApplication<Application>())

        appPref.getPrimaryFlow().catch(ErrorHandlingLambda(3, null) as suspend kotlinx.coroutines.flow.FlowCollector<Boolean>.(Throwable) -> Unit).collect(StateCollector(viewModel, 2))

    }

}
