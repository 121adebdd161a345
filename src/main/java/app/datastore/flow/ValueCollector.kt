package app.datastore.flow

import app.billing.LocaleViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/** Sets the view model's locale from the stored language: "English" gives en, anything else fa. */
class ValueCollector(private val viewModel: LocaleViewModel, private val kind: Int) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.localeState.value = Locale(if (value == "English") "en" else "fa")
    }
}
