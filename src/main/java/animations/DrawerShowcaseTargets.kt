package animations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.welralix.oms.R

/** Tooltip of one drawer showcase step: a bold title above its description. */
@Composable
private fun DrawerTargetText(titleRes: Int, descriptionRes: Int) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            text = stringResource(titleRes),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(descriptionRes),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/** Step 0 of the drawer showcase: the menu that restructures (fully re-syncs) the data. */
val drawerRestructureTargetContent: @Composable BoxScope.() -> Unit = {
    DrawerTargetText(R.string.drawer_target_restructure_title, R.string.drawer_target_restructure_desc)
}

/** Step 1: the settings button. */
val drawerSettingsTargetContent: @Composable BoxScope.() -> Unit = {
    DrawerTargetText(R.string.drawer_target_settings_title, R.string.drawer_target_settings_desc)
}

/** Step 2: the add-store button. */
val drawerInsertStoreTargetContent: @Composable BoxScope.() -> Unit = {
    DrawerTargetText(R.string.drawer_target_add_store_title, R.string.drawer_target_add_store_desc)
}

/** Step 3: the store-settings button on the active store's row. */
@Composable
fun provideComposableLambda() {
    DrawerTargetText(R.string.drawer_target_store_settings_title, R.string.drawer_target_store_settings_desc)
}
