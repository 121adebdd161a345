/*
 * Holds a Compose locale state that starts at the device default, and from construction collects
 * the stored language ("Persian" if unset) into ValueCollector with index 2.
 */
package app.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.datastore.flow.ValueCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale

class LocaleViewModel(val context: Context) {
    val localeState: MutableState<Locale> = mutableStateOf(Locale.getDefault())
    val repository = AppPreferences(context)
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        // This scope is stored so that clear() can cancel it; collection continues until then.
        scope.launch {
            repository.octonaryFlow.collect(ValueCollector(this@LocaleViewModel, 2))
        }
    }

    fun clear() {
        // Ends that collection, and a cancelled scope cannot launch again.
        scope.cancel()
    }
}
