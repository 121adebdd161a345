/*
 * Wraps the app's content in a Material 3 theme and, on top of it, shows a no-internet dialog
 * driven by a flag from the caller, with the dismissal kept as local state tied to that flag.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/**
 * The app theme. While [showInternetDialog] is true a no-internet dialog sits over the content;
 * dismissing it hides it until the flag turns false and true again.
 */
@Composable
fun MainActivityContent(showInternetDialog: Boolean, darkTheme: Boolean, content: @Composable () -> Unit) {
    // A true darkTheme forces dark, but false still follows the system, so it cannot force light.
    val colorScheme = if (darkTheme || isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
    MaterialTheme(colorScheme = colorScheme) {
        content()
        // Keyed on the flag, so each change of showInternetDialog creates a fresh false state;
        // this is what lets a dismissed dialog return once the flag goes false and then true
        // again.
        val dismissed = remember(showInternetDialog) { mutableStateOf(false) }
        if (showInternetDialog && !dismissed.value) {
            AlertDialog(
                onDismissRequest = { dismissed.value = true },
                confirmButton = { TextButton(onClick = { dismissed.value = true }) { Text(stringResource(R.string.ok)) } },
                title = { Text(stringResource(R.string.titleNoInternet)) },
                text = { Text(stringResource(R.string.CheckInternetConection)) },
            )
        }
    }
}
