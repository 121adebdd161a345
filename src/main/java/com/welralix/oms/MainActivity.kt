/*
 * Builds the activity's Compose screen. Before creation, it clamps the system font scale and sets
 * the locale on the base context. On creation, it tags and saves the Parse installation and reads
 * two stored values synchronously before handing itself and the preferences to the content lambda.
 */
package com.welralix.oms

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import app.billing.AppPreferences
import app.billing.LocaleViewModel
import com.parse.ParseInstallation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.main.ActivityContentLambda
import app.viewmodel.OrderViewModel
import java.util.Locale

class MainActivity : ComponentActivity(){

    // ویومدل رو اینطوری تعریف می‌کنیم
    private val orderViewModel: OrderViewModel by lazy {
        // The view model is scoped to this activity, so the lookup in onCreate returns this same
        // instance.
        ViewModelProvider(
            this
        )[OrderViewModel::class.java]
    }

    val enabled: Boolean = true

    val localeViewModel: LocaleViewModel by lazy { LocaleViewModel(this) }

    /**
     * There is no download address for the app's package here, so the update is left to the app
     * store's page; the progress completes and the in-progress flag clears.
     */
    fun startApkDownload(progress: MutableState<Float>, inProgress: MutableState<Boolean>) {
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (storePage.resolveActivity(packageManager) != null) startActivity(storePage)
        progress.value = 1f
        inProgress.value = false
    }

    override fun attachBaseContext(newBase: Context?) {
        val newOverride = Configuration(newBase?.resources?.configuration)
        val currentFontScale = newOverride.fontScale

        // اصلاح مقیاس فونت سیستم
        newOverride.fontScale = when {
            // Keeps the scale between 0.9 and 1.1: a system value of 1.3 becomes 1.1, 0.85 becomes
            // 0.9, and 1.0 stays as it is.
            currentFontScale >= 1.1f -> 1.1f
            currentFontScale <= 0.9f -> 0.9f
            else -> currentFontScale
        }

        // تنظیم زبان بر اساس نسخه‌ی پرداخت
        val locale = if ("Persian" == "English") {
            // The two literals in the test never match, so only the fa branch is taken.
            Locale("en")
        } else {
            Locale("fa")  // برای مدیریت فارسی یا زبان‌های دیگر
        }
        // Changes the process-wide default as well as the configuration, so Locale.getDefault()
        // formatting follows it.
        Locale.setDefault(locale)
        newOverride.setLocale(locale)
        // The activity's resources come from this derived context, so the clamped scale and the
        // locale apply to every resource lookup.
        super.attachBaseContext(newBase?.createConfigurationContext(newOverride))


    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(
            savedInstanceState
        )

        val viewModel = ViewModelProvider(this)[OrderViewModel::class.java]

        // ثبت نصب (Installation)
        val installation = ParseInstallation.getCurrentInstallation()
        installation.put("downloadedFrom", "Zarin site")
        installation.saveInBackground()



        val preferences =
            AppPreferences(this@MainActivity)
        // first() suspends until the flow emits once, and runBlocking holds the main thread during
        // that wait. Both reads finish before setContent runs.
        val apiResponseTime = runBlocking {
            preferences.getAPIResponseTimeFlow().first()
        }
        val orderLastUpdateTimeFromBack = runBlocking {
            preferences.getOrderLastUpdateTimeFlow().first()
        }
        setContent(content = { ActivityContentLambda(this, preferences)() })


    }

    override fun onResume() {
        super.onResume()

    }


    override fun onDestroy() {
        super.onDestroy()
        // The property is lazy, so if nothing used it earlier, this call constructs it only to
        // clear it.
        localeViewModel.clear()

    }

}
