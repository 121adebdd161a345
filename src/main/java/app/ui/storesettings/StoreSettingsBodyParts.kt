package app.ui.storesettings

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.canopas.lib.showcase.IntroShowcaseState
import com.welralix.oms.R

// Labels, tabs and the save button of StoreSettingsBody. The body's "address" field holds the
// store's currency and its "phone" field the default tax.

@Composable
fun StoreNameLabel() = Text(stringResource(R.string.store_settings_store_name))

@Composable
fun StoreNameLeadingIcon() = Icon(Icons.Default.Home, null)

@Composable
fun AddressLabel() = Text(stringResource(R.string.store_settings_currency))

@Composable
fun PhoneLabel() = Text(stringResource(R.string.store_settings_default_tax))

/** Saves name, currency and tax (shown while they differ from the stored store). */
@Composable
fun AnimatedVisibilityScope.StoreInfoChangedContent(
    viewModel: OrderViewModel,
    context: Context,
    storeInfo: State<StoreData>,
    storeName: MutableState<TextFieldValue>,
    currency: MutableState<TextFieldValue>,
    tax: MutableState<TextFieldValue>,
) {
    with(StoreSettingsAnimatedButtonLambda(viewModel, context, storeInfo, storeName, currency, tax)) { invoke() }
}

/** The steps, employees and invoice tabs; [subtitle] holds each tab's hint by its key. */
@Composable
fun StoreSettingsTabs(subtitle: Map<String, String>, showCaseState: IntroShowcaseState, tabIndex: State<Int>, viewModel: OrderViewModel) {
    val titles = listOf(
        stringResource(R.string.store_settings_tab_steps),
        stringResource(R.string.store_settings_tab_employees),
        stringResource(R.string.store_settings_tab_invoice),
    )
    titles.forEachIndexed { index, title ->
        Tab(
            selected = tabIndex.value == index,
            onClick = StoreSettingsCallbackLambda(viewModel, index, 0),
            text = { Text(title) },
        )
    }
}

/** The save button's label (StoreSettingsAnimatedButtonLambda). */
object ButtonSpec {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_save)) }
}
