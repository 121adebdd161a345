/*
 * Holds the drawer dialogs' fixed title and text slots as composable lambdas, each showing one
 * localized string resource.
 */
package app.screens.drawer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Fixed titles and texts of the drawer's dialogs. */
object DrawerDefaults {
    /**
     * Object properties are built once, so every dialog reuses the same lambda instances.
     */
    val addStoreTitle: @Composable () -> Unit = { Text(stringResource(R.string.drawer_add_store_title)) }

    val structureTitle: @Composable () -> Unit = { Text(stringResource(R.string.drawer_restructure_title)) }

    val structureText: @Composable () -> Unit = { Text(stringResource(R.string.drawer_restructure_text)) }
}
