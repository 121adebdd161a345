/*
 * Builds the order details screen: CustomerDetailsContent wraps some of its arguments in
 * remembered states and hands them, with the rest, to ScaffoldBodyLambda, which lays out an inner
 * Scaffold whose top bar is DetailsAppBar and whose body is a lazy list. The list holds two items,
 * the form built by DetailsFormItem and then ItemRowContent. The same formState holder and edited
 * flag reach both the app bar, through DialogDismissAction, and the form, so both act on one
 * shared form.
 */
package app.details

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import app.core.DetailsAppBar
import app.customerdetails.ui.DialogDismissAction
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

// Scaffold with the details top bar and a lazy list holding the form and trailing content
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
private class ScaffoldBodyLambda(
    private val isTablet: Boolean,
    private val navController: NavController,
    private val showDetails: Boolean,
    private val contentState: OrderViewModel,
    private val context: Context,
    private val callbacks: StoreData,
    private val stateHolder: MutableState<DetailsFormState>,
    private val titleState: State<*>,
    private val resultRef: kotlin.jvm.internal.Ref.BooleanRef,
    private val density: Density,
    private val sheetOpen: MutableState<androidx.compose.ui.unit.Dp>,
    private val isSheetExpanded: Boolean,
    private val title: String,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState,
    private val labels: Map<String, String>,
    private val productState: State<Boolean>,
    private val detailsState: State<app.billing.CartUiState?>
) {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Nesting a Scaffold gives the top bar its own slot, and innerPadding then keeps the list
        // below that bar.
        Scaffold(
            topBar = {
                DetailsAppBar(
                    isTablet = isTablet,
                    navController = navController,
                    showDetails = showDetails,
                    detailsState = stateHolder.value as DetailsFormState,
                    productState = contentState,
                    displayName = titleState.value as String,
                    context = context,
                    settingsDataStore = callbacks,
                    dialogDismissAction = DialogDismissAction(resultRef, navController, stateHolder, 2)
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier.Companion.padding(innerPadding).fillMaxSize()) {
                // The whole form is a single item, so it composes as one block, and ItemRowContent
                // always follows it at the end of the list.
                LazyColumn {
                    item {
                        // DetailsFormItem is an object invoked with this LazyItemScope; the sheet
                        // values (sheetOpen, sheetState, scope) are handed on unchanged, resultRef
                        // arrives as onFieldChange, productState as loadingState and detailsState
                        // as lastState.
                        DetailsFormItem(
                            density = density,
                            sizeState = sheetOpen,
                            visible = isSheetExpanded,
                            showMenu = isTablet,
                            formState = stateHolder,
                            title = title,
                            onFieldChange = resultRef,
                            navigator = scope,
                            sheetState = sheetState,
                            showButton = showDetails,
                            genderOptions = labels,
                            context = context,
                            loadingState = productState,
                            lastState = detailsState
                        ).invoke(this)
                    }
                    item {
                        ItemRowContent()
                    }
                }
            }
        }
    }
}

/**
 * The order form below the sheet: the details top bar over the form (ScaffoldBodyLambda). The
 * delete button of the form is allowed to the store's owner and to employees who may delete orders
 * ([permissions]); [edited] is raised by every edit, so leaving asks first.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CustomerDetailsContent(
    paddingValues: PaddingValues,
    hasData: Boolean,
    navController: NavController,
    isTablet: Boolean,
    viewModel: OrderViewModel,
    context: Context,
    settings: StoreData,
    formState: MutableState<DetailsFormState>,
    dataLive: String?,
    density: Density,
    height: MutableState<androidx.compose.ui.unit.Dp>,
    hasCustomerId: Boolean,
    formattedDate: String,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    genders: Map<String, String>,
    userName: String,
    permissions: app.billing.CartUiState?,
    edited: kotlin.jvm.internal.Ref.BooleanRef,
) {
    // rememberUpdatedState keeps one State object across recompositions while refreshing its
    // value, so ScaffoldBodyLambda reads the latest userName through titleState.
    val title = androidx.compose.runtime.rememberUpdatedState(userName)
    // ParseUser.getCurrentUser() may be null, and then the store's storeOwner is compared against
    // null; otherwise this is true only when the logged-in user's objectId equals storeOwner.
    val isOwner = androidx.compose.runtime.rememberUpdatedState(
        settings.storeOwner == com.parse.ParseUser.getCurrentUser()?.objectId
    )
    // Wrapped like the others so the form reads the newest permissions; a null value is passed on
    // as is and reaches the form as detailsState.
    val canDelete = androidx.compose.runtime.rememberUpdatedState(permissions)
    // Arguments go in by position, so their order must match the constructor: hasData becomes
    // showDetails, hasCustomerId isSheetExpanded, formattedDate title, genders labels, isOwner
    // productState and canDelete detailsState.
    ScaffoldBodyLambda(
        isTablet, navController, hasData, viewModel, context, settings, formState, title, edited, density,
        height, hasCustomerId, formattedDate, scope, scaffoldState, genders, isOwner, canDelete,
    ).invoke(paddingValues)
}
