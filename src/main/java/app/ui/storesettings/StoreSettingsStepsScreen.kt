/*
 * Shows the store's ordered steps as a hint text, a button that adds a step or raises a dialog,
 * and a lazy list of step rows. Step data comes from the view model's storeSteps LiveData and is
 * handed, along with a local snapshot list, to a ProfileState effect; the button action and the
 * list content both read that local list. Two boolean states set by the button action decide
 * whether a dialog appears on the next composition. The drag state is remembered here, so it
 * outlives recompositions and is shared by every row.
 */
package app.ui.storesettings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.parse.ParseUser
import com.welralix.oms.R
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import app.steps.StepsData
import app.billing.AppConstants
import app.productlist.StateSetterAction
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun StoreSettingsStepsScreen(navController: NavController, viewModel: OrderViewModel, enabled: Boolean) {
    val store: StoreData =
        viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings).value
    val locale: Locale = Locale.current
    val context: Context = LocalContext.current
    // This is passed to the button action as its loading flag, so while it is true a list of 3 to
    // 19 steps opens the message route instead of the no-subscription dialog.
    val isPremiumState: State<Boolean> = viewModel.subscriptionType.collectAsState()
    // Set by the button action's confirm branch; when true, it shows the no-subscription dialog
    // below.
    val isLoadingState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Set by the button action once the list has 20 or more steps; when true, it shows the limit
    // dialog.
    val isMaxRuleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val storeSettings: State<List<StepsData>> =
        viewModel.storeSteps.observeAsState(emptyList())
    val draggedItem: MutableState<Any?> = remember { mutableStateOf(null) }
    val draggedItemSize: MutableState<Float> = remember { mutableStateOf(0.0f) }
    // Starts empty; being a snapshot list, any change to it recomposes the readers on this screen.
    val steps: SnapshotStateList<StepsData> = remember { mutableStateListOf() }

    // Keyed on the LiveData value, so each new list cancels the running effect and starts a new
    // one.
    androidx.compose.runtime.LaunchedEffect(
        storeSettings.value,
        block = ProfileState(steps, storeSettings, null)
    )

    if (isLoadingState.value) {
        // With no logged-in user, the flag is cleared and this pass stops, drawing neither the
        // dialog nor the list; clearing the flag causes another composition that draws the screen.
        if (ParseUser.getCurrentUser() == null) {
            isLoadingState.value = false
            return
        }
        val price: String =
            stringResource(R.string.note_save_steps_price, *arrayOf(3))
        showNoSubscriptionDialog(
            price,
            remember(isLoadingState) { StateSetterAction(isLoadingState, 18) },
            NavigateToAccountAction(viewModel, navController, isLoadingState)
        )
    }

    if (isMaxRuleState.value) {
        // Same rule as above: without a user the limit flag is cleared and the pass ends here.
        if (ParseUser.getCurrentUser() == null) {
            isMaxRuleState.value = false
            return
        }
        val priceMax: String =
            stringResource(R.string.note_save_steps_limit, *arrayOf(20))
        showNoSubscriptionMaxDialog(
            priceMax,
            remember(isMaxRuleState) { StateSetterAction(isMaxRuleState, 19) }
        )
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hint uses 70% of the surrounding content colour's alpha.
        Text(
            text = stringResource(R.string.storeopen_hint),
            style = MaterialTheme.typography.labelSmall.copy(
                color = LocalContentColor.current.copy(
                    alpha = 0.7f
                )
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                onClick = StepsButtonClickAction(
                    steps,
                    viewModel,
                    navController,
                    isPremiumState,
                    isLoadingState,
                    isMaxRuleState
                ),
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                content = DrawContentLambda
            )
        }
        // Steps list
        LazyColumn(
            modifier = Modifier.fillMaxSize().fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = StepListContent(
                steps,
                draggedItem,
                draggedItemSize,
                viewModel,
                navController
            )
        )
    }
}
