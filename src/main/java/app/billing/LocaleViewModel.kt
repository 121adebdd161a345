package app.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.datastore.flow.ValueCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class LocaleViewModel(val context: Context) {
    val localeState: MutableState<Locale> = mutableStateOf(Locale.getDefault())
    val repository = AppPreferences(context)

    init {
        // This scope is never stored, so nothing cancels it; collection continues as long as the
        // store keeps emitting.
        CoroutineScope(Dispatchers.Main).launch {
            repository.octonaryFlow.collect(ValueCollector(this@LocaleViewModel, 2))
        }
    }
}
