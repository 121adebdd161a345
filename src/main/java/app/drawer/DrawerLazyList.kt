/*
 * Renders the drawer's store list as LazyList content: invoking the object adds one lazy item
 * holding a Column with a drawer entry for each StoreData in the observed state. For each store it
 * works out an ownership flag from the current Parse user. That flag picks the icons and is passed
 * to DrawerItemRowContent as showStoreSettings. Clicks go to an AuthActionLambda built from the
 * view model, store, scope and drawer state.
 */
package app.drawer

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.billing.AppConstants
import app.model.settings.StoreData
import app.signup.AuthActionLambda
import app.viewmodel.OrderViewModel
import com.canopas.lib.showcase.IntroShowcaseState
import com.parse.ParseUser
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed wherever LazyColumn content is
 * expected; selectedItem is fixed at construction, so the highlighted entry changes only when a
 * new instance is built.
 */
class DrawerLazyList(
    private val drawerItemsState: State<List<StoreData>>,
    private val selectedItem: StoreData,
    private val appState: IntroShowcaseState,
    private val navController: NavHostController,
    private val selectedState: MutableState<String>,
    private val allOnBoardScopeInstance: CoroutineScope,
    private val drawerState: DrawerState,
    private val viewModelInstance: OrderViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(itemScope: LazyListScope) {
        // All stores share a single lazy item, so the list is not virtualized per store and every
        // entry composes together.
        itemScope.item {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                for (storeData in drawerItemsState.value) {
                    // The user is read once per store; when it is null, every branch below yields
                    // false.
                    val currentUser = ParseUser.getCurrentUser()
                    // True only when a user is signed in, the id is not "123" and storeOwner
                    // equals the user's objectId; owner "u1", user "u1", id "7" gives true, while
                    // the same with id "123" gives false.
                    val hasOrders: Boolean = when {
                        storeData.id == "123" -> {
                            if (currentUser != null) {
                                Log.v("00000000000006", "${storeData.storeOwner} ${currentUser.objectId}")
                            }
                            false
                        }
                        currentUser != null && storeData.storeOwner == currentUser.objectId -> {
                            Log.v("00000000000006", "${storeData.storeOwner} ${currentUser.objectId}")
                            true
                        }
                        // Reached only when the id is not "123", so this evaluates to false,
                        // covering the signed-out case.
                        storeData.id == "123" || currentUser == null -> storeData.id == "123"
                        else -> {
                            // The owner-match branch above already failed, so this condition
                            // always holds here and the pair is logged.
                            if (storeData.storeOwner != currentUser.objectId) {
                                Log.v("00000000000006", "${storeData.storeOwner} ${currentUser.objectId}")
                            }
                            false
                        }
                    }

                    // Non-owned stores show a 16dp person icon after the cart icon; the entry is
                    // highlighted when its id equals selectedItem's.
                    NavigationDrawerItem(
                        icon =  {
                                Icon(
                                    painter = painterResource(id = R.drawable.shopping_cart),
                                    contentDescription = "Orders",
                                    tint = MaterialTheme.colorScheme.primary
                                )
                                if(!hasOrders)
                                    Icon(
                                        painter = painterResource(id = R.drawable.baseline_person_24),
                                        contentDescription = "Orders",
                                        modifier = Modifier.size(16.dp),
                                        tint = AppConstants.colorSuccess
                                    )
                            },
                        label = {
                            DrawerItemRowContent(
                                titleInfo = storeData,
                                selectedInfo = selectedItem,
                                showStoreSettings = hasOrders,
                                storeState = appState,
                                navController = navController,
                                titleState = selectedState,
                                coroutineScope = allOnBoardScopeInstance,
                                drawerState = drawerState
                            )
                        },
                        modifier   = Modifier,
                        selected = selectedItem.id == storeData.id,
                        onClick = AuthActionLambda(
                            viewModelInstance,
                            storeData,
                            allOnBoardScopeInstance,
                            drawerState
                        )
                    )
                }
            }
        }
    }
}
