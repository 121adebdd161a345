/*
 * Tests that stored preferences read back through the app's own readers, and that the amount input
 * filter groups digits. The first test writes one key straight to the store, then reads it through
 * the view model's preferences and through indexed readers, which fall back to defaults for keys
 * never written. The second test runs the filter on sample text and checks both the shown text and
 * how cursor offsets map between raw and shown text.
 */
package app.data

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.billing.AppConstants
import app.billing.AppPreferences
import app.billing.DataRequest
import app.billing.dataStore
import app.datastore.flow.DataResult
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {
    @Test
    fun aPreferenceWrittenReadsBackWithDefaultsForTheRest() = runBlocking {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The view model is built directly on the application, with no activity, so only its
        // preferences object is used.
        val preferences = OrderViewModel(application).preferences
        // Written through the top-level Context.dataStore: it must be the store AppPreferences reads.
        // Other tests' remote-config fetches leave prices there: start from none.
        application.dataStore.edit { it.clear(); it[AppPreferences.languageKey] = "English" }
        // The flow's first emission already holds the written value, because the edit above
        // finishes before this read.
        assertEquals("English", preferences.octonaryFlow.first())
        // Nothing but the language key was written, so the reads by index 10, 1 and 18 expect the
        // written language and then the defaults "period_day" and 200.
        assertEquals(listOf<Any?>("English", "period_day", 200), listOf(DataRequest(preferences.dataStore.data, 10).first(),
            DataRequest(preferences.dataStore.data, 1).first(), DataResult(preferences.dataStore.data, 18).first()))
    }

    @Test
    fun amountsShowTheirWholePartGroupedInThrees() {
        val shown = AppConstants.gridConfig.filter(AnnotatedString("1234567.25"))
        assertEquals("1,234,567.25", shown.text.text)
        // Raw offsets 0, 2, 7 and 10 (start, before "3", the point, end) move right by the commas
        // in front of them, giving 0, 3, 9 and 12.
        assertEquals(listOf(0, 3, 9, 12), listOf(0, 2, 7, 10).map(shown.offsetMapping::originalToTransformed))
        // The first comma, shown at 1, maps back to raw 1, the same as the "2" after it; shown 3
        // is the "3", at raw 2.
        assertEquals(listOf(1, 1, 2), listOf(1, 2, 3).map(shown.offsetMapping::transformedToOriginal))
        // A value with a letter is not an amount, so it passes through with no commas.
        assertEquals("12a4", AppConstants.gridConfig.filter(AnnotatedString("12a4")).text.text)
    }
}
