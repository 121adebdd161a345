/*
 * Renders the product screen's top bar by passing AppUtils.ProductAppBar plain flags, the two
 * media callbacks and action objects built from the constructor's states. Only the two actions
 * wrapped in remember keep the same instance across recompositions; the sheet launcher, the back
 * action and the preview handler are built again on each recomposition. The remember keys are the
 * state objects, not their values, so a new value inside the same state does not rebuild the
 * remembered action.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.productlist

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.ui.screens.ValueSetterAction
import app.preview.ImagePickAction
import app.preview.NavBackAction
import app.preview.PreviewActionHandler
import app.utils.AppUtils
import customer.ui.SheetActionLauncher
import kotlinx.coroutines.CoroutineScope

class ProductScreenContentLambda(private val isSelectionMode: Boolean,
                                 private val coroutineScope: CoroutineScope,
                                 private val drawerState: DrawerState,
                                 private val navController: NavController,
                                 private val isFabVisible: Boolean,
                                 private val isRequestPermission: MutableState<DialogState>,
                                 private val showDeleteMenu: MutableState<Boolean>,
                                 private val scaffoldState: BottomSheetScaffoldState,
                                 private val pickMedia: () -> Unit,
                                 private val cameraLauncher: () -> Unit,
                                 private val dialogType: MutableState<*>,
                                 private val context: Context) {

    @Composable
    operator fun invoke() {
        // This value goes to the bar's isSelectionMode, while the constructor's isSelectionMode
        // goes to isOrderMode and isFabVisible goes to canNavigateBack.
        val isDeleteMode = booleanValueOf(showDeleteMenu)

        // The cast of isRequestPermission to MutableState<Any> is unchecked and, because generics
        // are erased, it does not fail at runtime.
        AppUtils.ProductAppBar(isSelectionMode = isDeleteMode,
            isOrderMode = isSelectionMode,
            coroutineScope = coroutineScope, drawerState = drawerState,
            navController = navController, canNavigateBack = isFabVisible,
            customerViewModel = SheetActionLauncher(5, coroutineScope, scaffoldState),
            onSearchQuery = remember(isRequestPermission) { ValueSetterAction(
                isRequestPermission as MutableState<Any>, 19) },
            onCancelSearch = NavBackAction(navController, showDeleteMenu, 3),
            showInvoiceScreen = remember(showDeleteMenu) { StateSetterAction(showDeleteMenu, 5) },
            primaryAction = pickMedia,
            secondaryAction = cameraLauncher,
            searchState = PreviewActionHandler(1, dialogType, isFabVisible, context),)
    }
}
