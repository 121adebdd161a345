package app.drawer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Fixed composable pieces of the drawer's dialogs. */
object DrawerComposables {
    /** Label of the store-name field in the add-store dialog. */
    val addStoreLabel: @Composable () -> Unit = { Text(stringResource(R.string.drawer_store_name_label)) }
}
