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
import app.settings.SettingsRepository
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

// Scaffold with the details top bar and a lazy list holding the form and trailing content
private class ScaffoldBodyLambda(
    private val isTablet: Boolean,
    private val navController: NavController,
    private val showDetails: Boolean,
    private val contentState: OrderViewModel,
    private val context: Context,
    private val callbacks: SettingsRepository,
    private val stateHolder: MutableState<Any?>,
    private val titleState: State<*>,
    private val resultRef: kotlin.jvm.internal.D_2,
    private val density: Density,
    private val sheetOpen: MutableState<Boolean>,
    private val isSheetExpanded: Boolean,
    private val title: String,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState,
    private val labels: Map<*, *>,
    private val productState: State<*>,
    private val detailsState: State<*>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Each recomposition casts stateHolder to DetailsFormState and titleState to String.
        // Either cast throws if the holder carries another type. The dismiss action shares the
        // same navController and stateHolder, so dismissing acts on the state this screen shows.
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
                // The box takes the inner Scaffold's padding, so the list starts below the top bar
                // instead of under it.
                LazyColumn {
                    // The whole form sits in one item and is composed as a unit, not lazily field
                    // by field.
                    item {
                        // The form gets the same stateHolder, resultRef and context as the top
                        // bar, so both read and write one shared state. sheetOpen is passed as the
                        // mutable expansion flag.
                        DetailsFormItem(
                            density = density,
                            isExpanded = sheetOpen,
                            shouldAnimate = isSheetExpanded,
                            isTablet = isTablet,
                            stateHolder = stateHolder,
                            top = title,
                            resultRef = resultRef,
                            scope = scope,
                            sheetState = sheetState,
                            showDetails = showDetails,
                            labels = labels,
                            context = context,
                            productState = productState,
                            detailsState = detailsState
                        )
                    }
                    // Trailing content is a separate item after the form, so it scrolls together
                    // with the form.
                    item {
                        MainComposables.mainContent()
                    }
                }
            }
        }
    }
}
