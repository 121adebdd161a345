/*
 * Renders an order's steps as a scrolling list, with the shared state that rows and dialogs read
 * and write. The composable collects cart and expansion state from the view model and derives
 * dialog states from them. It keeps flags such as the delete click and the busy state in
 * remembered state that every row receives. Launched effects keyed on the store end date, the
 * progress text, the order date and owner flags, and the busy flag run helper objects in the
 * effect's coroutine scope.
 */
package app.preview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.model.settings.StoreData
import app.db.storedata.StepsDataForOrder
import app.order.OrderData
import app.viewmodel.OrderViewModel
import app.ui.storesettings.showNoSubscriptionForFinishedNotOwnerDialog
import app.message.step.MessageStepLambda
import app.preview.PageSelectionHandler
import app.preview.UpdateProgressCoroutine
import app.preview.LabelUpdater
import app.preview.PreviewIndexedItemsContent
import customer.ui.ListItemAccessor
import app.billing.CartUiState
import androidx.compose.runtime.State
import app.preview.EndDateLogger
import com.parse.ParseUser
import kotlin.math.roundToInt

@Composable
fun orderStatus(
    orderId: String,
    orderViewModel: OrderViewModel,
    isEditable: Boolean,
    isOwner: Boolean,
    steps: List<StepsDataForOrder>,
    context: Context,
    order: OrderData,
    selectedItemStore: StoreData,
    messageStep: MessageStepLambda
) {
    val coroutineScope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val language = orderViewModel.cartUiState.collectAsState() as State<CartUiState>
    val expanded = orderViewModel.expanded.collectAsState()
    val needRefresh = remember {
        mutableStateOf(false)
    }

    // Wrapped in remember so the derived state is built once and recomputed only when the states
    // it reads change.
    val showDeleteOrderDialog = remember { derivedStateOf(ButtonAction(9, expanded, language)) }
    val showDeleteOrderDialogText = remember {
        derivedStateOf(DialogTextLambda(needRefresh, expanded, 2))
    }

    val previewDeleteClick = remember { mutableStateOf(false) }
    val needUserToLogin = remember { mutableStateOf(false) }
    val stopBusy = remember { mutableStateOf<Boolean?>(false) }
    val previewShowDeleteDialog = remember { mutableStateOf<Int?>(-1) }

    // Maps stored gender keys to localized labels; it is rebuilt on every recomposition and passed
    // to each row.
    val genderMap: Map<String, String> = mapOf(
        "Male" to stringResource(R.string.gender_male),
        "Female" to stringResource(R.string.gender_female),
        "Other" to stringResource(R.string.gender_others)
    )

    // Restarts whenever the store's end date changes.
    LaunchedEffect(key1 = selectedItemStore.endDate) {
        // The effect's own coroutine scope is passed as the receiver, alongside the remembered
        // scope.
        EndDateLogger(coroutineScope, selectedItemStore, needRefresh, null).invoke(this, null)
    }

    if (previewDeleteClick.value) {
        // Without a logged-in user the flag is cleared and the composable returns before drawing
        // the list for this pass.
        if (ParseUser.getCurrentUser() == null) {
            previewDeleteClick.value = false
            return
        } else {
            val noSubscriptionText = stringResource(R.string.no_subscription_restore_backup_dialog)
            showNoSubscriptionForFinishedNotOwnerDialog(noSubscriptionText)
                { previewDeleteClick.value = false }
        }
    }


    val totalSteps = steps.size
    val numDone = steps.count { it.done }

    // percentage of finished steps, rounded down to a multiple of 5
    val progress =
        remember(totalSteps, numDone) {
            // Example: 3 of 7 done gives 42.86, which rounds to 43, and 43 / 5 * 5 = 40 by integer
            // division. With no steps the guard returns 0 instead of dividing 0 by 0.
            if (totalSteps != 0) (numDone.toDouble() / totalSteps * 100).roundToInt() / 5 * 5 else 0
        }
    val progressText = remember(progress) { "$progress%" }

    // Keyed on the text, so the effect restarts only when the percentage moves to a different
    // multiple of 5.
    LaunchedEffect(key1 = progressText) {
        UpdateProgressCoroutine(totalSteps, orderViewModel, orderId, progressText, needUserToLogin)
    }

    // A fresh empty label is created whenever the order date or either flag changes, and the
    // effect below fills it in.
    val pageLabel = remember(order.date, isOwner, isEditable) { mutableStateOf("") }

    LaunchedEffect(order.date, isOwner, isEditable) {
        LabelUpdater(order, isOwner, isEditable, pageLabel, null).invoke(this, null)
    }

    // Restarts each time the busy flag changes, including when it changes to null.
    LaunchedEffect(stopBusy.value) {
        PageSelectionHandler(steps, messageStep, progressText, stopBusy, previewShowDeleteDialog, needUserToLogin, null).invoke(this, null)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        Spacer(modifier = Modifier.height(8.dp))

        // With a null key, rows are identified by their index, so row state follows position
        // rather than the step itself.
        LazyColumn(content = {

            items(
                steps.size,
                key = null,
                contentType = ListItemAccessor(7, steps)
            ) { index ->

                PreviewIndexedItemsContent(
                    steps,
                    context,
                    isOwner,
                    isEditable,
                    index,
                    showDeleteOrderDialogText,
                    previewDeleteClick,
                    showDeleteOrderDialog,
                    previewShowDeleteDialog,
                    stopBusy,
                    order,
                    pageLabel,
                    genderMap,
                    expanded,
                    language
                ).invoke(this, index)
            }
        }
        )
    }
}
