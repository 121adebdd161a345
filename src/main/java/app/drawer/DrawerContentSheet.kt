/*
 * Builds the body of a navigation drawer as a Compose column laid out from top to bottom: a header
 * row with the account entry, two icon buttons and an animated settings slot, then navigation
 * items, a store button, a lazy list, and a support section pinned to the bottom. The caller owns
 * every piece of state and passes it in, and the sheet reads the `.value` of each during
 * composition, so a change to any of those holders redraws it. Each click handler comes from a
 * factory call such as `AccountNavigation` or `OrdersNavigation`, which gets the nav controller,
 * the selected-route holder, the coroutine scope and the drawer state. Three controls share one
 * `IntroShowcaseState`, so they take part in a single guided tour.
 */
package app.drawer

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Divider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import animations.drawerInsertStoreTargetContent
import animations.drawerRestructureTargetContent
import animations.drawerSettingsTargetContent
import animations.showStyle
import app.billing.AppConstants
import app.details.DetailsActions
import app.model.settings.StoreData
import app.settings.SupportSectionDrawer
import app.viewmodel.OrderViewModel
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.introShowCaseTarget
import com.welralix.oms.R
import kotlinx.coroutines.CoroutineScope

/**
 * The function extends `ColumnScope` so it can be placed directly inside a caller's column. Its
 * parameters are mostly state holders, not plain values, so the factory handlers and child
 * composables get the holders themselves.
 */
@Composable
fun ColumnScope.DrawerContentSheet(
    isDefaultStore: Boolean,
    introState: IntroShowcaseState,
    signInState: State<Boolean>,
    pageState: MutableState<Boolean>,
    bannerState: MutableState<Int>,
    dialogState: MutableState<Boolean>,
    menuState: MutableState<Boolean>,
    isGuest: Boolean,
    tabIndex: Int,
    navActions: OrderViewModel,
    navController: NavHostController,
    selectedRoute: MutableState<String>,
    drawerActions: CoroutineScope,
    drawerState: DrawerState,
    userNameState: State<String>,
    selectedIconTint: Color,
    selectedFlagState: State<Boolean>,
    settingsVisibleState: State<Boolean>,
    context: Context,
    contextMenuState: MutableState<Boolean>,
    tutorialState: State<List<StoreData>>,
    strings: StoreData,
    accountLabelState: State<Boolean>,
    emailState: MutableState<String>,
    phoneState: MutableState<String>,
    versionState: MutableState<String>
) {
    // `fillMaxSize` gives this inner column the full drawer height, which lets the weighted spacer
    // further down push the support section to the bottom edge.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        // Top bar with account entry and action icons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here. The first 8dp padding is an outer margin that lies
            // outside the click area, while the background and the inner 8dp padding lie inside
            // it. The handler is built by calling `AccountNavigation` on each composition and is
            // not wrapped in `remember`.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(
                        onClick = AccountNavigation(drawerState, selectedRoute, navController, drawerActions, navActions)
                    )
                    .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(AppConstants.largeSpacing))
                    .padding(8.dp)
            ) {
                // The tint depends on the user name: "guest_7" starts with "guest_" and gets the
                // rose accent, while "user1" gets the theme's primary colour.
                Icon(
                    painter = painterResource(id = R.drawable.baseline_account_circle_24),
                    contentDescription = "Account",
                    modifier = Modifier.size(24.dp),
                    tint = if (userNameState.value.startsWith("guest_")) AppConstants.colorAccentRose else MaterialTheme.colorScheme.primary
                )

                Spacer(modifier = Modifier.width(16.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.account),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // The check is negated, so the selected marker is drawn only while
                    // `selectedFlagState` holds false.
                    if (!selectedFlagState.value) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_selected),
                            contentDescription = "Selected",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            tint = selectedIconTint
                        )
                    }
                }
            }

            // Inside a `Row` this resolves to the row-scoped `AnimatedVisibility`, which by
            // default fades and expands horizontally. `AnimatedVisibilityContent(...)` returns a
            // composable lambda, and the trailing `()` invokes it inside the animated block.
            AnimatedVisibility(
                visible = settingsVisibleState.value,
                content = { AnimatedVisibilityContent(tabIndex, 0, isGuest)() })

            // The weighted spacer takes up the leftover row width, which pushes the two icon
            // buttons to the end of the header.
            Spacer(modifier = Modifier.weight(1f))

            // The showcase targets share introState: index 0 here, 1 on the
            // settings button and 2 on the text button below. Changing an index moves this button
            // to another slot in that sequence.
            IconButton(
                onClick = ButtonAction(5, context, contextMenuState),
                modifier = Modifier.introShowCaseTarget(
                    introState,
                    0,
                    showStyle(),
                    drawerRestructureTargetContent
                )
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "More",
                    modifier = Modifier.size(24.dp)
                )
            }

            // This handler is built the same way as the others; unlike the account and products
            // handlers, it is given no `navActions`.
            IconButton(onClick = SettingsNavigation(navController, selectedRoute, drawerActions, drawerState),
                modifier = Modifier.introShowCaseTarget(
                    introState,
                    1,
                    showStyle(),
                    drawerSettingsTargetContent
                )
            ) {
                Icon(painterResource(R.drawable.main_settings), contentDescription = "Settings", modifier = Modifier.size(24.dp))
            }
        }

        // Divider between sections
        Divider(thickness = 1.dp)
        // Drawer Items (Products, Customers, etc.)
        if (!isDefaultStore) {
            // These three items appear only while a store other than the placeholder (id "123") is
            // selected. The dividers around them stay either way, so two dividers sit together
            // when the items are hidden.
            NavigationDrawerItem(
                label = { Text(stringResource(id = R.string.orders)) }, selected = false, onClick = OrdersNavigation(
                    navController, selectedRoute, drawerActions,
                    drawerState
                ), icon = { Icon(imageVector = Icons.Default.Email, contentDescription = "New Item") })
            // The empty `icon` lambda means this item draws no glyph, unlike its two siblings. It
            // is also the only one of the three whose handler gets `navActions`.
            NavigationDrawerItem(
                label = { Text(stringResource(id = R.string.products_list)) }, selected = false, onClick =
                    ProductsNavigation(drawerState, selectedRoute, navController, drawerActions, navActions), icon = {})
            NavigationDrawerItem(
                label = { Text(stringResource(id = R.string.customers)) }, selected = false,
                onClick = CustomersNavigation(
                    navController,
                    selectedRoute,
                    drawerActions,
                    drawerState
                ), icon = { Icon(imageVector = Icons.Default.Person, contentDescription = "Person") })
        }

        // Divider between sections
        Divider(thickness = 1.dp)

        // Showcase-targeted text button
        TextButton(
            onClick = remember(signInState, pageState, bannerState, dialogState, menuState) {
                // Because `remember` is keyed on the five holder objects, the handler is reused
                // across recompositions and rebuilt only if one of those holders is swapped for
                // another instance. Their values changing does not rebuild it.
                DetailsActions(signInState, pageState, bannerState, dialogState, menuState, 1)
            },
            modifier = Modifier
                .introShowCaseTarget(
                    introState,
                    2,
                    showStyle(),
                    drawerInsertStoreTargetContent
                )
                .padding(8.dp, 8.dp),
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            content = { StoreButtonContent() }
        )
        // The factory `DrawerLazyList` builds the list content from the tutorial store list, the
        // `strings` entry and the navigation objects. It is called on each composition.
        LazyColumn(
            content = DrawerLazyList(
                tutorialState, strings, introState, navController, selectedRoute, drawerActions, drawerState, navActions)
        )

        // The weighted spacer absorbs whatever height is left once the other children are
        // measured. When the list is short, this places the divider and support section at the
        // bottom of the drawer.
        Spacer(Modifier.weight(1f))
        // Divider before the support section
        Divider(thickness = 1.dp)

        // The four values are read from their holders at this point, so the support section is
        // passed plain data, and a change in email, phone, version or account label makes this
        // sheet recompose.
        SupportSectionDrawer(
            Modifier,
            isGuest,
            accountLabelState.value,
            emailState.value,
            phoneState.value,
            versionState.value
        )

    }
}
