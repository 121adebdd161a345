package app.ui.storesettings

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.welralix.oms.R

// Labels and the save button of StoreSettingsBody. The body's "address" field holds the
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

/** The save button's label (StoreSettingsAnimatedButtonLambda). */
object ButtonSpec {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_save)) }
}
