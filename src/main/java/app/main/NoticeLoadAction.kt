/*
 * Click handler that clears a loading flag and then launches two view-model coroutines, one given
 * the current notice number and the other the current sale code. Both actionId branches do the
 * same work in the same order.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.viewmodel.OrderViewModel
import app.sync.LoadDetailCoroutine
import app.sync.SearchCoroutine
import kotlinx.coroutines.launch

class NoticeLoadAction(
    val viewModel: OrderViewModel,
    val isLoading: MutableState<Any?>,
    val noticeNumberState: State<Number>,
    val saleCodeState: State<Any?>,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                    isLoading.value = false
                    // Read and converted before launching, so the coroutine gets the value at
                    // click time; toInt truncates, so 4.7 becomes 4.
                    var countNotices: Int = noticeNumberState.value.toInt()
                    // Each result is cast to a suspending CoroutineScope extension and run in its
                    // own launch, so the load and the search are not ordered with each other.
                    viewModel.viewModelScope
                            .launch {
                                (LoadDetailCoroutine(
                                    countNotices, null,
                                    viewModel
                                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                            }
                    // saleCodeState must hold a String; anything else throws here, after isLoading
                    // has been cleared and the load coroutine has already been launched.
                    var saleCodeString: String = (saleCodeState.value as String)
                    viewModel.viewModelScope
                            .launch {
                                (SearchCoroutine(
                                    viewModel,
                                    saleCodeString, null
                                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                            }
            }

            else -> {
                    isLoading.value = false
                    var countNotices: Int = noticeNumberState.value.toInt()
                    viewModel.viewModelScope
                            .launch {
                                (LoadDetailCoroutine(
                                    countNotices, null,
                                    viewModel
                                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                            }
                    var saleCodeString: String = (saleCodeState.value as String)
                    viewModel.viewModelScope
                            .launch {
                                (SearchCoroutine(
                                    viewModel,
                                    saleCodeString, null
                                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
                            }
            }
        }
    }
}
