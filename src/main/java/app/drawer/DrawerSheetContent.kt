/*
 * Wraps DrawerContentSheet in a Material 3 modal drawer sheet that is called from inside an intro
 * showcase scope. The class only holds the states, controllers and values given to its
 * constructor. Calling it as a composable sizes the sheet from the width in the current
 * configuration. It then forwards all twenty-six stored properties to DrawerContentSheet, in
 * constructor order.
 */
package app.drawer

import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import com.canopas.lib.showcase.IntroShowCaseScope
import com.canopas.lib.showcase.IntroShowcaseState

/**
 * Drawer sheet content shown inside the intro showcase scaffold.
 *
 * Sizes the sheet from the screen width (at most 336dp, 85% of the screen)
 * and hosts the drawer items.
 */
class DrawerSheetContent(
    val showIntro: Boolean,
    val introState: IntroShowcaseState,
    val offsetState: State<Boolean>,
    val selectedTab: MutableState<Boolean>,
    val searchText: MutableState<Int>,
    val loadingState: MutableState<Boolean>,
    val expandedState: MutableState<Boolean>,
    val isRtl: Boolean,
    val screenWidth: Int,
    val viewModel: OrderViewModel,
    val navController: NavHostController,
    val selectedItem: MutableState<String>,
    val coroutineScope: CoroutineScope,
    val drawerState: DrawerState,
    val pagerOffset: State<String>,
    val animationDuration: Color,
    val targetOffset: State<Boolean>,
    val storeName: MutableState<Boolean>,
    val context: Context,
    val errorState: MutableState<Boolean>,
    val tabIndexState: State<List<StoreData>>,
    val themeColors: StoreData,
    val introVisible: MutableState<Boolean>,
    val titleState: MutableState<String>,
    val subtitleState: MutableState<String>,
    val buttonState: MutableState<String>,
) {
    /**
     * Called with the IntroShowCaseScope it is shown in. The local screenWidth below shadows the
     * constructor's Int screenWidth. The local dp value sizes the sheet, and the Int property is
     * what gets forwarded.
     */
    @Composable
    public operator fun invoke(scope: IntroShowCaseScope) {
        // LocalConfiguration is read during composition, so the value comes from the configuration
        // of the composition that runs this call.
        val configuration = LocalConfiguration.current
        // remember has no keys, so the dp width is worked out once, when this call first enters
        // composition. It is then kept across recompositions, even if screenWidthDp later changes
        // within the same composition.
        val screenWidth = remember { configuration.screenWidthDp.dp }
        
        // The width modifiers combine: width asks for 85% of the screen, and the earlier widthIn
        // caps that at 336dp. For example, a 360dp screen gives 306dp, while a 480dp screen asks
        // for 408dp and is held to 336dp.
        ModalDrawerSheet(
            modifier = Modifier
                .widthIn(max = 336.dp)
                .width(screenWidth * 0.85f)
                .fillMaxHeight()
        ) {
            // The arguments are positional, so their order must match the parameter list of
            // DrawerContentSheet. Adding, removing or reordering a constructor property means
            // changing this call in step with it.
            DrawerContentSheet(
                showIntro,
                introState,
                offsetState,
                selectedTab,
                searchText,
                loadingState,
                expandedState,
                isRtl,
                this@DrawerSheetContent.screenWidth,
                viewModel,
                navController,
                selectedItem,
                coroutineScope,
                drawerState,
                pagerOffset,
                animationDuration,
                targetOffset,
                storeName,
                context,
                errorState,
                tabIndexState,
                themeColors,
                introVisible,
                titleState,
                subtitleState,
                buttonState
            )
        }
    }
}
