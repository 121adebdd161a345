package app.message.step

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.steps.StepsData
import com.welralix.oms.R

/**
 * MessageScreen's top bar: back ([mirrored] flips the arrow), the title, and while a stored step
 * is edited ([isEdit]) the delete action, which opens the delete confirmation ([showDeleteDialog]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenLambda(
    isEdit: Boolean,
    navController: NavController,
    mirrored: Boolean,
    context: Context,
    steps: List<StepsData>,
    showDeleteDialog: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Text(stringResource(R.string.message_app_bar_title)) },
        navigationIcon = {
            IconButton(onClick = { navController.navigateUp() }) { BackIconContent(mirrored)() }
        },
        actions = {
            if (isEdit) {
                TextButton(onClick = { showDeleteDialog.value = true }, modifier = Modifier.testTag("step_delete")) {
                    Text(stringResource(R.string.step_delete))
                }
            }
        }
    )
}
