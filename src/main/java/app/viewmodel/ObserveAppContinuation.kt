package app.viewmodel

import android.app.Application
import flow.x_2

class ObserveAppContinuation(private val repository: OrderViewModel,
    private val application: Application) {

    // The shared flow never completes, so this only ends by cancellation.
    suspend fun run(): Nothing {
        val flow = repository.counterState
        // Unlike the sibling observers, this collector is an x_2 that also holds the Application.
        val collector = x_2(5, repository, application)
        flow.collect(collector)
    }
}
