/*
 * Runs AccountScreenContent with the page counters, selection and loading state on the IO
 * dispatcher.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FetchOrdersSuspendLambda(
    pageIndex: Ref.ObjectRef<Int>,
    pageCount: Ref.ObjectRef<Int>,
    context: Context,
    selectedIndex: Ref.ObjectRef<Int>,
    selectedPage: MutableState<Int>,
    loading: MutableState<Boolean>,
) {
    val dispatcher = Dispatchers.IO
    // withContext suspends the caller until that call returns, keeping it off the calling thread.
    withContext(dispatcher) {
        AccountScreenContent(pageIndex, pageCount, context, selectedIndex, selectedPage, loading)
    }
}
