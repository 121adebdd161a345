/*
 * Renders the store settings form: an editable store name, address and phone, each held in a
 * caller-owned MutableState that its field writes back to on every keystroke. On each
 * recomposition the edited texts are compared against the StoreData in storeInfo, and a change
 * panel animates in while any of them differs; that panel receives the same states and the view
 * model. Below it, a tab row built by ScreenLambda chooses one of three sub-screens by tabIndex,
 * and each sub-screen gets the navigation controller, the view model and the showIntro flag. The
 * caller owns all of this state, so this function keeps none of its own.
 */
package app.ui.storesettings

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.details.isArabic
import app.model.settings.StoreData
import com.canopas.lib.showcase.IntroShowcaseState
import app.drawer.ScreenLambda
import app.viewmodel.OrderViewModel

@Composable
fun StoreSettingsBody(
    storeName: MutableState<TextFieldValue>,
    orderViewModel: OrderViewModel,
    navController: NavController,
    showIntro: Boolean,
    address: MutableState<TextFieldValue>,
    phone: MutableState<TextFieldValue>,
    storeInfo: State<StoreData>,
    context: Context,
    tabIndex: State<Int>,
    subtitle: Map<String, String>,
    showCaseState: IntroShowcaseState,
    paddingValues: PaddingValues
) {
    // The Scaffold padding is applied before the 16dp horizontal inset, so the content first
    // clears the app bar and then gets its own side margins.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Store Name Field
        OutlinedTextField(
            value = storeName.value,
            onValueChange = { storeName.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                textDirection = if (storeName.value.text.isArabic()) TextDirection.Rtl
                else TextDirection.Ltr
            ),
            label = { StoreNameLabel() },
            leadingIcon = { StoreNameLeadingIcon() },
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            colors = TextFieldDefaults.colors(
                disabledTrailingIconColor = MaterialTheme.colorScheme.onBackground,
                disabledContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent
            )
        )

        // Address and phone fields
        Row {
            // Both fields use weight 1f, so they split equally whatever row width is left after
            // the 8dp spacer. This field, unlike the store name, has no leading icon.
            OutlinedTextField(
                value = address.value,
                onValueChange = { address.value = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    textDirection = if (address.value.text.isArabic()) TextDirection.Rtl
                    else TextDirection.Ltr
                ),
                label = { AddressLabel() },
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                colors = TextFieldDefaults.colors(
                    disabledTrailingIconColor = MaterialTheme.colorScheme.onBackground,
                    disabledContainerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent
                )
            )

            Spacer(modifier = Modifier.width(8.dp))

            // KeyboardType.Number only tells the keyboard what to show; onValueChange still stores
            // whatever value arrives, with no filtering.
            OutlinedTextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    textDirection = if (phone.value.text.isArabic()) TextDirection.Rtl
                    else TextDirection.Ltr
                ),
                label = { PhoneLabel() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                colors = TextFieldDefaults.colors(
                    disabledTrailingIconColor = MaterialTheme.colorScheme.onBackground,
                    disabledContainerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent
                )
            )
        }

        // Shown while the edited fields differ from the saved store info
        AnimatedVisibility(
            visible = storeName.value.text != storeInfo.value.name ||
                    phone.value.text != storeInfo.value.defaultTax ||
                    address.value.text != storeInfo.value.currency
        ) {
            // The panel gets the same MutableState objects, so anything it writes into them
            // appears in the fields above and can make the visibility check false again.
            StoreInfoChangedContent(orderViewModel, context, storeInfo, storeName, address, phone)
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Tabs Row
        TabRow(selectedTabIndex = tabIndex.value) {
            // ScreenLambda returns a function that is called at once with two null arguments
            // inside the TabRow. The tabs are whatever that call emits, and tabIndex.value picks
            // which one is highlighted.
            ScreenLambda(subtitle, showCaseState, tabIndex, orderViewModel, 3)(null, null)
        }

        // Only indices 0, 1 and 2 show a sub-screen; any other tabIndex value leaves the area
        // below the tabs empty. showIntro goes to every screen, as the named enabled argument for
        // 0 and 2 and by position for 1.
        when (tabIndex.value) {

            0 -> StoreSettingsStepsScreen(
                navController = navController,
                viewModel = orderViewModel,
                enabled = showIntro,
            )

            1 -> StoreSettingsEmployeeScreen(
                navController,
                orderViewModel,
                showIntro,
            )

            2 -> StoreSettingsInvoiceScreen(
                navController = navController,
                viewModel = orderViewModel,
                enabled = showIntro,
            )
        }
    }
}
