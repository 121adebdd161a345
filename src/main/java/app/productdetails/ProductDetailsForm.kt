package app.productdetails

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.CartUiState
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import com.welralix.oms.R
import kotlin.jvm.internal.Ref

/** Labels, icons and the footer of the validated product form (ProductDetailsItem, ProductDetailsList). */
internal object ButtonContentSlots {
    val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.product_name)) }
    val nameIcon: @Composable () -> Unit = { Icon(Icons.Default.ShoppingCart, null) }
    val unitLabel: @Composable () -> Unit = { Text(stringResource(R.string.unit)) }
    val unitIcon: @Composable () -> Unit = { Icon(Icons.Default.Star, null) }
    val priceIcon: @Composable () -> Unit = { Text(stringResource(R.string.price)) }
    // Shown under the name and unit fields when a save finds them empty.
    val nameRequired: @Composable () -> Unit = { Text(stringResource(R.string.product_name_required)) }
    val unitRequired: @Composable () -> Unit = { Text(stringResource(R.string.product_unit_required)) }
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Done, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.save))
    }
    // Room at the end of the list, so the last field can scroll above the keyboard.
    val footerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(120.dp)) }
}

/** Contents of the app bar's save button: edit an existing product, or add a new one. */
internal object ProductDetailsButtonContents {
    val editContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Edit, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.edit))
    }
    val addContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.add))
    }
}

/** The product's group: free text, or one of the store's [groups] from the menu. */
@Composable
fun ProductDetailsList(groups: List<String>, state: ProductDetailsState) {
    val expanded = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(state.group.value) }
    Box {
        OutlinedTextField(
            value = state.group.value,
            onValueChange = { state.group.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.group)) },
            leadingIcon = { IconButton(onClick = { expanded.value = !expanded.value }) { Icon(Icons.Default.List, null) } },
            textStyle = TextStyle(textDirection = TextDirection.Content),
            shape = RoundedCornerShape(16.dp),
            singleLine = true,
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            DropdownMenuContent(ArrayList(groups), state, selected, 0).invoke(this)
        }
    }
}

/** A label and a switch; the caller keeps [checked]. */
@Composable
fun switchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    SwitchRow2(label, checked, onChange)
}

/**
 * The store's owner (or anyone on a store without an owner) manages products; an employee needs
 * the canManageProducts permission.
 */
fun ownsStore(store: StoreData): Boolean {
    val user = ParseUser.getCurrentUser()
    return store.storeOwner.isEmpty() || (user != null && store.storeOwner == user.objectId)
}

/**
 * The form's save button: with the right to manage products ([ownerState] or the employee's
 * permission in [permissionState]) the name and unit are checked and the confirmation opens;
 * otherwise a message says it is not allowed.
 */
fun addOrUpdateProduct(context: Context, ownerState: State<Any?>, permissionState: State<Any?>, formState: MutableState<ProductDetailsState>) {
    if (ownerState.value != true && (permissionState.value as? CartUiState)?.canManageProducts != true) {
        Toast.makeText(context, R.string.products_manage_not_allowed, Toast.LENGTH_SHORT).show()
    } else {
        ProductDetailsDialogAction(formState.value, 1).invoke()
    }
}

/** Confirms the deactivation of the open product (the app bar's delete button). */
@Composable
internal fun ProductDeleteDialog(state: ProductDetailsState, onConfirm: () -> Unit) {
    if (state.deleteDialogVisible.value) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = remember(state) { ProductDetailsDialogAction(state, 3) },
            confirmButton = { androidx.compose.material3.TextButton(onClick = onConfirm) { Text(stringResource(R.string.delete)) } },
            dismissButton = { androidx.compose.material3.TextButton(onClick = remember(state) { ProductDetailsDialogAction(state, 4) }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.product_delete_title)) },
            text = { Text(stringResource(R.string.product_delete_text)) },
        )
    }
}

/** The product's delete confirmation in the form CustomerScreenContent calls (as customerDetailShowDialogDelete). */
@Composable
fun ProductDetailShowDialogDelete(state: ProductDetailsState, viewModel: app.viewmodel.OrderViewModel, productId: String, context: Context, navController: androidx.navigation.NavController) =
    ProductDeleteDialog(state, DeleteProductAction(viewModel, productId, context, navController, state))

/**
 * Top bar of the product form: back arrow, title, and the save button (ProductDetailsTopAppBarContent);
 * an existing product also gets a delete button.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ScreenBodyLambda(
    editable: Boolean,
    navController: NavController,
    canNavigateBack: Boolean,
    viewModel: OrderViewModel,
    context: Context,
    storeData: StoreData,
    productIndex: Int,
    formState: MutableState<*>,
    idState: State<*>,
    ref: Ref.BooleanRef,
    kind: Int,
): @Composable () -> Unit = {
    val state = formState.value as ProductDetailsState
    val productId = idState.value as String? ?: "null"
    val isEditMode = productId != "null"
    TopAppBar(
        title = { Text(stringResource(if (isEditMode) R.string.product_details else R.string.add_a_product)) },
        navigationIcon = {
            if (canNavigateBack) IconButton(onClick = { navController.navigateUp() }) { BackIconContent(false).invoke() }
        },
        actions = {
            if (editable) {
                if (isEditMode) {
                    IconButton(onClick = { state.deleteDialogVisible.value = true }) { DeleteButtonIcon() }
                }
                with(ProductDetailsTopAppBarContent(state, isEditMode, productIndex, storeData, viewModel, context, navController, productId)) { invoke() }
            }
        },
    )
}

@Composable
internal fun DeleteButtonIcon() {
    Icon(Icons.Default.Delete, stringResource(R.string.delete))
}
