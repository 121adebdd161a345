package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.asFlow

/**
 * Collects the saved image flow into a LiveData scope.
 */
class FlowToLiveDataCollector(
    private val viewModel: OrderViewModel
) {
    suspend fun collectInto(scope: androidx.lifecycle.LiveDataScope<Bitmap?>) {
        // Returns only when the flow ends, emitting every bitmap into the LiveData.
        viewModel.firstPhoto.asFlow().collect { bitmap ->
            scope.emit(bitmap)
        }
    }
}
