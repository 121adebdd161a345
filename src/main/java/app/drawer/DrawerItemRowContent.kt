/*
 * Draws one store row in the drawer: the store name, then a trailing icon only for the selected
 * store. When showStoreSettings is true, that icon is a button that navigates to the settings
 * route, sets the shared title text, closes the drawer, and is registered as an intro showcase
 * target; otherwise it is a plain check mark.
 */
package app.drawer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import animations.provideComposableLambda
import animations.showStyle
import app.model.settings.StoreData
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.introShowCaseTarget
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All navigation, title and drawer effects go through the passed-in controller, state and scope,
 * so the caller owns them and this function keeps no state of its own.
 */
@Composable
fun DrawerItemRowContent(
  titleInfo: StoreData,
  selectedInfo: StoreData,
  showStoreSettings: Boolean,
  storeState: IntroShowcaseState,
  navController: NavHostController,
  titleState: MutableState<String>,
  coroutineScope: CoroutineScope,
  drawerState: DrawerState
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      titleInfo.name,
      modifier = Modifier.weight(1f),
      overflow = TextOverflow.Ellipsis,
      softWrap = false,
      maxLines = 1
    )
    // The weighted title pushes the icon to the row's end, and the title shrinks to one
    // ellipsized line instead of wrapping.
    // The match is by id, so a different object for the same store still counts as selected.
    if (selectedInfo.id == titleInfo.id) {
      // Both branches use the primary tint and the same content description, so only the icon and
      // whether it can be clicked tell them apart.
      if (showStoreSettings) {
        IconButton(
          onClick = {
            navController.navigate("StoreSettingsScreen")
            titleState.value = "Business Settings"
            coroutineScope.launch {
              // close() suspends, so it runs in a launched coroutine, while navigation and the
              // title change happen synchronously before it.
              drawerState.close()
            }
          },
          // Marks this button as the intro showcase target for store settings
          modifier = Modifier.introShowCaseTarget(storeState, 3, showStyle()) { provideComposableLambda() }
        ) {
          Icon(
            painter = painterResource(id = R.drawable.ic_expand_more_black_24dp),
            contentDescription = "Selected",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = MaterialTheme.colorScheme.primary
          )
        }
      } else {
        // A plain Icon has no click handler, so in this case the selected row offers no action.
        Icon(
          imageVector = Icons.Default.Check,
          contentDescription = "Selected",
          modifier = Modifier.align(Alignment.CenterVertically),
          tint = MaterialTheme.colorScheme.primary
        )
      }
    }
  }
}
