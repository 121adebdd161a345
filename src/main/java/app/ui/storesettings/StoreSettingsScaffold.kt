/*
 * Wraps the store settings body in a Material Scaffold whose top bar comes from
 * AppUtils.StoreSettingsAppBar. The caller's states are passed straight through to
 * StoreSettingsBody along with the Scaffold's content padding.
 */
package app.ui.storesettings

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.model.settings.StoreData
import com.canopas.lib.showcase.IntroShowcaseState
import app.viewmodel.OrderViewModel
import app.productlist.StateSetterAction
import app.utils.AppUtils

@Composable
fun StoreSettingsScaffold(
    navController: NavController,
    showIntro: Boolean,
    topBarState: MutableState<Boolean>,
    topBarExtraState: MutableState<Boolean>,
    enableOnboardingTour: State<List<StoreData>>,
    storeName: MutableState<TextFieldValue>,
    orderViewModel: OrderViewModel,
    address: MutableState<TextFieldValue>,
    phone: MutableState<TextFieldValue>,
    storeInfo: State<StoreData>,
    context: Context,
    tabIndex: State<Int>,
    subtitle: Map<String, String>,
    showCaseState: IntroShowcaseState
) {
    // The first app bar argument is true unless enableOnboardingTour holds exactly one StoreData:
    // sizes 0 or 2 give true, size 1 gives false. Each top bar state is wrapped in a
    // StateSetterAction before it reaches the bar. paddingValues is passed on so the body's Column
    // sits below the bar.
    Scaffold(
        topBar = {
            AppUtils.StoreSettingsAppBar(
                enableOnboardingTour.value.size != 1, navController, showIntro, StateSetterAction(topBarState, 16), StateSetterAction(topBarExtraState, 17)
            )
        },
        content = { paddingValues ->
            StoreSettingsBody(
                storeName, orderViewModel, navController, showIntro, address,
                phone, storeInfo, context, tabIndex, subtitle, showCaseState, paddingValues
            )
        }
    )
}
