/*
 * Builds the screen for editing a step's notification message. It reads the selected step id,
 * store data and step list from OrderViewModel, keeps title and description in remembered states,
 * and hands them to MessageStepScreen inside a Scaffold with an app bar. A fixed sample order
 * supplies values for placeholder tokens such as [Name], so the description can be previewed with
 * those values filled in. A one-time effect fills the fields from the selected step, or resets
 * them to a template in the chosen language. A delete confirmation dialog is driven by a state
 * that is also handed to the app bar's click handler.
 */
package app.message.step

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.billing.AppConstants
import app.main.ClickActionHandler
import app.utils.AppUtils
import app.steps.StepsData
import app.viewmodel.OrderViewModel
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

@Composable

fun MessageScreen(navController: NavController, viewModel: OrderViewModel, isPersian: Boolean) {
    val context= LocalContext.current
    val stepId by viewModel.stepIdLive.observeAsState("")
    val prices by viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    val currentLocale =
        androidx.compose.ui.text.intl.Locale.current
    val orderList by viewModel.storeSteps.observeAsState(emptyList())
    val isOrderDeleted = remember { mutableStateOf(false) }
    val isStepRegistering = remember { mutableStateOf(false) }
    val localOrder = sampleOrder
    val priceValue = localOrder.price.toDoubleOrNull()
    val gpriceValue = localOrder.gprice.toDoubleOrNull()
    // Amounts that do not parse count as zero; with the sample order this is 10000000 - 4000000 =
    // 6000000.
    val remainingBalance = (priceValue ?: 0.0) - (gpriceValue ?: 0.0)
    // Persian prints at most one optional fraction digit, so 6000000 shows no decimals, while
    // other languages always print two.
    val formatter =
        if (isPersian) DecimalFormat("#,##0.#") else DecimalFormat(
            "#,##0.00"
        )

    // Enable integer part grouping
    formatter.groupingSize = 3
    val formattedBalance = formatter.format(remainingBalance)
    var orderPrice: String = localOrder.price
    var orderGprice: String = localOrder.gprice
    // Total and Paid are reformatted only when they parse as numbers, so a non-numeric price
    // reaches the preview as it was typed.
    try {
        val balanceDouble = orderPrice.toDouble()
        orderPrice = formatter.format(balanceDouble)
    } catch (e: NumberFormatException) {
        // Not a number: keep the raw value
    }
    try {
        val balanceDouble = orderGprice.toDouble()
         orderGprice = formatter.format(balanceDouble)
    } catch (e: NumberFormatException) {
        // Not a number: keep the raw value
    }
    // Reads the LiveData value directly rather than the observed state, so it reflects the value
    // at this composition. It is false only for the literal string "null", and in that case the
    // effect below resets the fields to the template.
    val selectIsStepId = viewModel.stepIdLive.value != "null"

    // Tokens handed to MessageStepScreen; they match the keys of the replacement map below.
    val arrayOfItemData = listOf(
        "[Name]",
        "[Phone]",
        "[Date]",
        "[Product/Service]",
        "[Summary]",
        "[Total]",
        "[Paid]",
        "[Due]",
        "[Link]"
    )

    val pairs = arrayOf(
        Pair("[Name]", localOrder.name),
        Pair("[Phone]", localOrder.phone),
        Pair("[Date]", localOrder.date),
        Pair("[Product/Service]", localOrder.product),
        Pair("[Summary]", localOrder.summery),
        Pair("[Total]", orderPrice),
        Pair("[Paid]", orderGprice),
        Pair("[Due]", formattedBalance),
        Pair("[Link]", localOrder.orderLink)
    )
    // mapOf keeps insertion order, so convert replaces the tokens in the order listed.
    val mapOfItemData = mapOf(*pairs)

    val message = if (isPersian) {
        "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\n" +
                "سلام [Name] یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\n" +
                "از اینکه ما را انتخاب کرده اید سپاسگزاریم"
    } else {
        "This is an example edit it,\n\n" +
                "Hi [Name], a step of your [Product/Service] has been completed on [Date].\n\n" +
                " Thank you for choosing us!"
    }

    // remember has no key here, so these states keep their first values. A later change to
    // isPersian does not swap the template.
    // The holders go to MessageStepScreen, whose fields edit them.
    val descriptionState = remember { mutableStateOf(TextFieldValue(message)) }
    var description by descriptionState
    val titleState = remember { mutableStateOf(TextFieldValue("")) }
    var title by titleState

    val descriptionConvertedState = remember { mutableStateOf(message) }
    var descriptionConverted by descriptionConvertedState
    val titleConvertedState = remember { mutableStateOf("") }
    var titleConverted by titleConvertedState

    val notificationSwitchState = remember { mutableStateOf(true) }
    var notificationSwitch by notificationSwitchState

    // True only when both title and description hold text; it is set once by the effect below.
    var isValidated by remember { mutableStateOf(true) }

    // Null when the step list has no entry with the current id, for example while the list is
    // still empty.
    var step = orderList.firstOrNull { it.id == stepId }

    // Keyed on Unit, so this runs once when the screen enters composition and works with the step
    // captured on that first pass. Later updates to the list do not refill the fields.
    LaunchedEffect(Unit) {
        // An edited step fills the fields, its Shared flag included (the flag as loaded is not
        // read here).
        SyncStoreFieldsEffect(
            selectIsStepId, Ref.ObjectRef<StepsData>().apply { element = step }, descriptionState, titleState,
            descriptionConvertedState, titleConvertedState, notificationSwitchState, mutableStateOf(true)
        )
        // Show the old title and description in place of the notificationMessage and notificationTitle fields
        // Fill the title and description fields with values from [step]
        descriptionConverted = description.text
        titleConverted = title.text
        // Validity is judged from the filled-in values, before the reset branch below changes
        // them.
        isValidated = descriptionConverted != "" && titleConverted != ""
        // For a new step the fields go back to the template, an empty title and notifications on,
        // whatever the sync set.
        if (!selectIsStepId) {
            description = TextFieldValue(message)
            title = TextFieldValue("")
            descriptionConverted = description.text
            titleConverted = title.text
            notificationSwitch = true
        }
    }

    val isStepNotifying = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val isShowSheet = remember { mutableStateOf(false) }

    // Recomputed on every recomposition, so the preview follows each edit of the description.
    val convertedDescription = convert(description.text, mapOfItemData)
    val isShowDialog = remember { mutableStateOf(false) }
    // Display the dialog if isShowDialog is true
    if (isShowDialog.value) {
        // Confirming calls submitOrder for the current step id. The dialog closes only when the
        // completion callback runs, and that callback also navigates back.
        val yesAction: () -> Unit = {
            viewModel.submitOrder(
                context = context,
                updateOrDelete = false,
                false,
                stepId,
                enterComplete = {
                    navController.navigateUp()
                    isShowDialog.value = false
                },
                progressbar = {})
            Unit

        }
        // Remembered against the dialog's state holder, so the same lambda is reused across
        // recompositions.
        val dismissDialog: () -> Unit =
            remember(isShowDialog) { { isShowDialog.value = false; Unit } }

        ConfirmationDialogForDelete(
            yesAction = yesAction,
            onDismiss = dismissDialog,
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // The app bar's click handler receives the dialog state and the latest step list through
        // rememberUpdatedState.
        Scaffold(
            topBar = {
                AppUtils.MessageAppBar(
                    selectIsStepId,
                    navController,
                    isPersian,
                    ClickActionHandler(
                        context,
                        rememberUpdatedState(orderList),
                        isShowDialog,
                        3
                    )
                )
            },
            content = {
                MessageStepScreen(
                    notificationSwitchState,
                    focusRequester,
                    titleState,
                    isPersian,
                    descriptionState,
                    selectIsStepId,
                    isStepNotifying,
                    titleConverted,
                    descriptionConverted,
                    isValidated,
                    viewModel,
                    context,
                    navController,
                    stepId,
                    prices,
                    orderList,
                    arrayOfItemData,
                    convertedDescription
                )
            }
        )

    }
}
