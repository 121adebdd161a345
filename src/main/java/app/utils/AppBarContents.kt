package app.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.preview.PreviewActionHandler
import app.productdetails.ProductDetailsState
import app.productlist.AppBarActions
import app.productlist.SelectionActions
import com.welralix.oms.R
import customer.ui.SheetActionLauncher

/** Title of the step message screen's top bar. mirrored is the flag the bar passes on and is not read. */
@Composable
fun MessageAppBarTitle(mirrored: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.message_app_bar_title), style = MaterialTheme.typography.titleMedium)
    }
}

/** Title of the store settings top bar, followed by an 8 dp gap. */
@Composable
fun StoreSettingsAppBarTitle() {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.store_settings_app_bar_title), style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/** Title of the customer delete confirmation. */
@Composable
fun DeleteDialogTitle() {
    Text(stringResource(R.string.customer_delete_title))
}

/** Text of the customer delete confirmation. */
@Composable
fun DeleteDialogText() {
    Text(stringResource(R.string.customer_delete_text))
}

/** Title of the customer save confirmation. */
@Composable
fun SaveDialogTitle() {
    Text(stringResource(R.string.customer_save_title))
}

/** Text of the customer save confirmation. */
@Composable
fun SaveDialogText() {
    Text(stringResource(R.string.customer_save_text))
}

/**
 * Actions of the product list top bar: in selection mode the back, delete and share buttons,
 * otherwise the search button, the search icon and the button that opens the filter sheet.
 * [mirrored] flips the icons for right-to-left layouts.
 */
@Composable
fun ProductAppBarActions(
    isSelectionMode: Boolean,
    onBack: PreviewActionHandler,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    mirrored: Boolean,
    isSearching: MutableState<Boolean>,
    showsSearch: Boolean,
    onMoreClick: SheetActionLauncher,
    onSearchClick: () -> Unit,
) {
    if (isSelectionMode) {
        SelectionActions(onBack, onDelete, onShare, mirrored)
    } else {
        AppBarActions(isSearching, showsSearch, onMoreClick, 0, onSearchClick, mirrored)
    }
}

/** Body of the product details sheet: name, unit and group, then price in the store's currency. */
@Composable
fun ProductDetailsSheetContent(productState: ProductDetailsState, store: StoreData) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(productState.name.value, style = MaterialTheme.typography.titleMedium)
        Text(
            listOf(productState.unit.value, productState.group.value).filter { it.isNotEmpty() }.joinToString(" · "),
            style = MaterialTheme.typography.bodyMedium,
        )
        Text("${productState.price.value} ${store.currency}", style = MaterialTheme.typography.bodyMedium)
    }
}
