package app.productlist

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.welralix.oms.MainActivity
import app.details.ProductListLambda
import kotlinx.coroutines.CoroutineScope
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

/**
 * Bundles every state holder the product screen needs so one object can be passed around and
 * invoked to render the Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ProductScreenContent(val sharedFlag: Boolean, val coroutineScope: CoroutineScope, val drawerState: DrawerState, val navController: NavController, val topBarFlag: Boolean, val topBarToggle: MutableState<Boolean>, val textState: MutableState<String>, val number: Int, val bottomSheetState: BottomSheetScaffoldState, val firstLauncher: ManagedActivityResultLauncher<*, *>, val secondLauncher: ManagedActivityResultLauncher<*, *>, val topBarState: MutableState<*>, val context: Context, val fabFlag: Boolean, val columnScope: ColumnScope, val viewModel: OrderViewModel, val firstSharedState: State<*>, val secondSharedState: State<*>, val contentState: MutableState<*>, val items: ArrayList<*>, val activity: MainActivity, val entries: List<*>, val firstContentValue: State<*>, val entryMap: LinkedHashMap<*, *>, val secondContentValue: State<*>, val store: StoreData, val firstContentState: MutableState<*>, val secondContentState: MutableState<*>, val thirdContentState: MutableState<*>, val fourthContentState: MutableState<*>) {
    @Composable
    operator fun invoke(modifier: PaddingValues) {
        // textState, navController, context and sharedFlag go to more than one slot, so a change
        // made through one slot shows in the others. Only the Scaffold's padding reaches the
        // content.
        Scaffold(topBar = { ProductScreenContentLambda(sharedFlag, coroutineScope, drawerState, navController, topBarFlag, topBarToggle, textState, number, bottomSheetState, firstLauncher, secondLauncher, topBarState, context)() }, floatingActionButton = { ProductListLambda(fabFlag, columnScope, textState, viewModel, navController, context, firstSharedState, secondSharedState, sharedFlag)() }, content = { padding -> ProductListContent(contentState, items, textState, activity, context, entries, viewModel, topBarFlag, number, firstContentValue, sharedFlag, coroutineScope, entryMap, topBarToggle, secondContentValue, store, navController, firstContentState, secondContentState, thirdContentState, fourthContentState, firstSharedState, secondSharedState)(padding) })
    }
}
