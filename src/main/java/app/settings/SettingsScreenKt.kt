/*
 * Shows the settings screen and, separately, the app's version line. SettingsScreen maps fixed
 * keys to localized labels for language, theme and calendar. It loads the saved choices and a rate
 * card code by decrypting values from AppPreferences. It then hands the same MutableState holders
 * to SettingsScreenContent inside a Scaffold. The decrypting effects run after the first
 * composition, so until then the states hold their initial values.
 */
package app.settings

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppPreferences
import app.main.MainActivityAction
import app.screens.qa.ScreenContentLambda
import app.viewmodel.OrderViewModel

@Composable
fun AppVersion() {
    val context = LocalContext.current
    val packageManager: PackageManager = context.packageManager
    // Looks up this app's own package with flags 0, so only the basic PackageInfo fields are
    // requested.
    val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
    val versionName = packageInfo.versionName
    val versionPrefix = stringResource(id = R.string.app_version)
    // With prefix P and versionName 1.2 this renders "P :1.2"; a null versionName is interpolated
    // as "null".
    Text(text = "$versionPrefix :$versionName")
}

@Composable
fun SettingsScreen(
    navController: NavController,
    orderViewModel: OrderViewModel?,
    isVisible: Boolean,
    mainAction: MainActivityAction?
) {
    val context = LocalContext.current
    val appPreferences = AppPreferences(context)


    // Language
    val englishText = stringResource(id = R.string.setting_english)
    val persianText = stringResource(id = R.string.settings_persian)
    // Each map pairs a fixed key with its label for the current locale.
    val langMap = mapOf(
        "English" to englishText,
        "Persian" to persianText
    )

    // Theme
    val lightThemeText = stringResource(id = R.string.settings_lightTheme)
    val darkThemeText = stringResource(id = R.string.settings_darkTheme)
    val thMap = mapOf(
        "Light" to lightThemeText,
        "Dark" to darkThemeText
    )


    // Calendar
    val englishCalendar = stringResource(id = R.string.settings_Encalender)
    val persianCalendar = stringResource(id = R.string.settings_Facalender)
    val calMap = mapOf(
        "Encalender" to englishCalendar,
        "Facalender" to persianCalendar
    )

    // Holds the first key of thMap, "Light", only until the second LaunchedEffect overwrites it.
    var selectedLanguage = remember { mutableStateOf(thMap.keys.elementAt(0)) }
    // Empty until the second LaunchedEffect fills it.
    var selectedTheme = remember { mutableStateOf("") }
    var selectedCalendar = remember { mutableStateOf("") }

    // These states are remembered so they survive recomposition, and the same MutableState objects
    // are passed to SettingsScreenContent.
    val shouldShowDialog = remember { mutableStateOf(false) }
    val getPackageName = remember { mutableStateOf("") }
    var code = remember {
        mutableStateOf("")
    }

    // Decrypts the stored token with its IV and stores the text in code, which
    // SettingsScreenContent receives.
    LaunchedEffect(appPreferences) {
        code.value = appPreferences.decrypt(
            appPreferences.appRateCardToken,
            appPreferences.appRateCardIv
        ).toString()
    }

    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition; every saved value is decrypted with its own IV.
    LaunchedEffect(Unit) {
        selectedLanguage.value = appPreferences.decrypt(
            appPreferences.selectedLanguage,
            appPreferences.ivLanguage
        ).toString()
        selectedCalendar.value = appPreferences.decrypt(
            appPreferences.selectedCalendar,
            appPreferences.ivCalendar
        ).toString()
        selectedTheme.value = appPreferences.decrypt(
            appPreferences.selectedTheme,
            appPreferences.ivTheme
        ).toString()
    }

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // Both slot calls return a lambda that is invoked at once, and content forwards the
        // Scaffold's padding. orderViewModel!! throws if the caller passed null.
        Scaffold(
            topBar = { ScreenContentLambda(3, navController, isVisible)() },
            content = { SettingsScreenContent(isVisible, 0, thMap, selectedLanguage, orderViewModel!!, calMap, selectedCalendar, context, navController, shouldShowDialog, getPackageName, code)(it) }
        )
    }
}
