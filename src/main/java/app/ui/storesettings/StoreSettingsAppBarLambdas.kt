package app.ui.storesettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Shared content of the store settings app bar. */
object StoreSettingsAppBarLambdas {
    /** Label of the app bar's save button (AppBarActionContent kind 1). */
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_save)) }
}
