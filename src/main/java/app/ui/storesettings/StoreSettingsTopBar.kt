package app.ui.storesettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import app.model.settings.StoreData
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/**
 * Top bar of the store settings screen: back, the title, rename (opens the name dialog through
 * [renameVisible]) and delete store (through [deleteVisible]; the screen refuses it for the last
 * store). [mirrored] flips the back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreSettingsTopBar(
    navController: NavController,
    mirrored: Boolean,
    renameVisible: MutableState<Boolean>,
    deleteVisible: MutableState<Boolean>,
    stores: State<List<StoreData>>,
) {
    TopAppBar(
        title = { Text(stringResource(R.string.store_settings_app_bar_title)) },
        navigationIcon = {
            IconButton(onClick = { navController.navigateUp() }) { BackIconLambda(mirrored) }
        },
        actions = {
            IconButton(onClick = { renameVisible.value = true }, modifier = Modifier.testTag("store_rename")) {
                Icon(Icons.Default.Edit, "rename")
            }
            IconButton(onClick = { deleteVisible.value = true }, modifier = Modifier.testTag("store_delete")) {
                DeleteIconLambda16()
            }
        }
    )
}
