/*
 * Builds the order details screen. It copies the order and customer values held by OrderViewModel
 * into a DetailsFormState, formats the order date for display, and passes the form, date and
 * scaffold state on to the date dialog, the delete dialog, the bottom sheet and
 * CustomerDetailsContent. The permission launcher, the rationale flag and the edited flag are
 * created here and shared with the effects, dialogs and back handler that read them. The form is
 * filled during composition, before any LaunchedEffect runs. The picker controller is set up
 * before the date dialog that reads it is composed.
 */
package app.details

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.welralix.oms.R
import app.ui.compat.ViewUtilsCompat
import app.billing.AppConstants
import app.customerdetails.ui.DialogDismissAction
import calendar.DateValue
import app.dispatch.DispatchHolder9
import picker.PickerController
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.jvm.internal.Ref
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    isTablet: Boolean,
    scope: CoroutineScope
) {
    val context = LocalContext.current
    val activity = context as? Activity
    val showRationaleDialog = remember { mutableStateOf(false) }
    val isGranted = remember { mutableStateOf(false) }
    // The callback writes both flags. A grant keeps the rationale hidden, and a refusal sets
    // showRationaleDialog so the dialog is composed on the next pass.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // Handle the result of the permission request
            isGranted.value = granted
            showRationaleDialog.value = !granted
        }
    val dens = LocalDensity.current
    val height = remember { mutableStateOf(0.dp) }
    // This is a plain Ref, not state, so setting it from the content does not trigger a
    // recomposition. The back handler reads its current value when back is pressed.
    val isEdited = remember { Ref.BooleanRef() }
    // This flag picks the calendar. When true, the date is formatted through DispatchHolder9 and
    // the date dialog gets useCustomPicker = true. When false, the date is shown as English dd MMM
    // yyyy text.
    val loading by viewModel.persianCalendar.collectAsState()
    val dataLive = viewModel.currentOrderId.observeAsState(initial = "0")
    val runtimeData = viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)
    val sales = viewModel.customers.observeAsState(initial = emptyList())
    val permissions = viewModel.cartUiState.collectAsState()
    val userName = viewModel.displayName.observeAsState("")
    // The observed settings can still be null, so the defaults stand in for them.
    val settings = runtimeData.value ?: AppConstants.defaultSettings
    val formState = remember { mutableStateOf(DetailsFormState()) }
    // Maps each stored gender key to its localized label.
    val genders = mapOf(
        "Male" to stringResource(R.string.male),
        "Female" to stringResource(R.string.female),
        "Other" to stringResource(R.string.other)
    )
    val scaf = rememberBottomSheetScaffoldState()
    val datePickerController = remember { PickerController() }
    // Both branches below expect this text in yyyy-MM-dd form.
    val apiDate = formState.value.date.toString()
    var formattedDate: String
    if (loading) {
        var dateTime = LocalDateTime.now()
        try {
            // A fixed time is appended so the text matches the pattern. If parsing fails, dateTime
            // keeps the current moment, so an unreadable date is shown as today.
            dateTime = LocalDateTime.parse(
                "$apiDate 00:05",
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            )
        } catch (e: DateTimeParseException) {
            Log.v("parsedDateTime2", "Error parsing date: $apiDate")
        }
        val convertedDate = Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant())
        formattedDate = DispatchHolder9(27).formatPersianDate(
            DateValue(convertedDate)
        )
    } else {
        // The time is appended here too, so the same input pattern can parse it.
        formattedDate = "$apiDate 00:05"
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) // Default locale
        val outputDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH) // English locale

        // If parsing fails, formattedDate keeps the raw date with the appended time, not a blank.
        try {
            val date = inputDateFormat.parse(formattedDate)
            formattedDate = outputDateFormat.format(date)
        } catch (e: ParseException) {
            // Keep the unformatted text
        }
    }
    // An id counts as present unless it equals the text "null". customerId is read here, not
    // observed, so a change to it alone does not recompose this screen.
    val hasData = viewModel.currentOrderId.value != "null"
    val hasCustomerId = viewModel.customerId.value != "null"
    // Fill the form with the values the view model already holds, once: a recomposition keeps the
    // edits made since.
    remember(formState.value) {
    if (hasCustomerId) {
        viewModel.customerName.value?.also { formState.value.name.value = it }
        viewModel.customerPhone.value?.also { formState.value.phone.value = it }
        viewModel.customerInstagram.value?.also { formState.value.instagram.value = it }
        viewModel.customerEmail.value?.also { formState.value.customerEmail.value = it }
        viewModel.customerAddress.value?.also { formState.value.customerAddress.value = it }
        viewModel.customerGender.value?.also { formState.value.gender.value = it }
    }
    // This block runs after the customer block. When both ids are present, the order's name,
    // phone, instagram, email, address and gender overwrite the customer's.
    if (hasData) {
        viewModel.orderName.value?.also { formState.value.name.value = it }
        viewModel.orderPhone.value?.also { formState.value.phone.value = it }
        viewModel.orderInstagram.value?.also { formState.value.instagram.value = it }
        viewModel.orderCustomerEmail.value?.also { formState.value.customerEmail.value = it }
        viewModel.orderCustomerAddress.value?.also { formState.value.customerAddress.value = it }
        viewModel.orderProduct.value?.also { formState.value.product.value = it }
        viewModel.orderSummary.value?.also { formState.value.summary.value = it }
        viewModel.orderGender.value?.also { formState.value.gender.value = it }
        viewModel.orderDateStart.value?.also { formState.value.remark.value = it }
        viewModel.orderSummary2.value?.also { formState.value.summary2.value = it }
        viewModel.orderTax.value?.also { formState.value.tax.value = it }
        viewModel.orderDiscount.value?.also { formState.value.discount.value = it }
    } else {
        // A new order starts from the store's default tax.
        formState.value.tax.value = settings.defaultTax
    }
    }
    // Runs once, when the screen enters composition, and clears any submitting flag set on the
    // form.
    LaunchedEffect(Unit) {
        formState.value.setSubmitting(false)
    }
    // An edited order's date and time go into the pickers.
    LaunchedEffect(Unit, block = ParseSelectedDateTime(formState, null) as suspend CoroutineScope.() -> Unit)
    // The order matters. An existing grant wins, then the rationale (only queried on API 33+,
    // where POST_NOTIFICATIONS is a runtime permission), and otherwise a direct request.
    // The first few openings of the form ask (NotificationPermissionRequest).
    LaunchedEffect(Unit, block = NotificationPermissionRequest(context, activity, launcher, isGranted, showRationaleDialog, null) as suspend CoroutineScope.() -> Unit)

    // Dismissing only clears the flag. The launcher is handed to the dialog's confirm button.
    if (showRationaleDialog.value) {
        ShowRationaleDialog(context, launcher) {
            showRationaleDialog.value = false
        }
    }

    // Used only by the picker setup below, so later recompositions create a new Date that goes
    // unused.
    val today = Date()
    // The picker is set up once, when the form enters composition, so a recomposition keeps the
    // day picked since.
    remember { datePickerController.apply {
        date.value = DateValue(today)
        year.value = 1410
        month.value = 1400
        day.value = 10
        visible.value = true
    } }
    // Reads the form and the controller prepared above. loading is passed through as
    // useCustomPicker.
    PickerDialogs.DetailShowDialogDateTime(
        detailState = formState.value,
        useCustomPicker = loading,
        datePickerController
    )

    // Receives the observed order id along with the form, view model and navigation.
    ViewUtilsCompat.DetailShowDialogDelete(
        formState.value,
        viewModel,
        dataLive.value,
        context,
        navController,
    )

    val coroutineScope = rememberCoroutineScope()
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // With a peek height of zero, the sheet shows nothing until scaf expands it. The same scaf
        // and scope are given to both the sheet content and CustomerDetailsContent.
        BottomSheetScaffold(
            sheetContent = {
                with(BottomSheetContent(false, scaf, scope, sales, formState)) { invoke() }
            },
            scaffoldState = scaf,
            sheetPeekHeight = 0.dp,
            sheetContainerColor = MaterialTheme.colorScheme.secondaryContainer
        ) { paddingValues ->
            CustomerDetailsContent(
                paddingValues = paddingValues,
                hasData = hasData,
                navController = navController,
                isTablet = isTablet,
                viewModel = viewModel,
                context = context,
                settings = settings,
                formState = formState,
                dataLive = dataLive.value,
                density = dens,
                height = height,
                hasCustomerId = hasCustomerId,
                formattedDate = formattedDate,
                scope = scope,
                scaffoldState = scaf,
                genders = genders,
                userName = userName.value,
                permissions = permissions.value,
                edited = isEdited,
            )
        }
    }

    // Takes over system back. Leaving goes through DialogDismissAction with the edited flag and
    // the form, not straight back through the navController.
    BackHandler {
        DialogDismissAction(isEdited, navController, formState, 2).invoke()
    }
}

/**
 * Tapping outside the dialog and pressing the dismiss button both call onDismissRequest. The title
 * and message are built by helpers that receive the context.
 */
@SuppressLint("InlinedApi")
@Composable
fun ShowRationaleDialog(
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onDismissRequest: () -> Unit,
) {
    // Show a dialog with rationale
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            RationaleConfirmButton(
                launcher = launcher,
                onDismissRequest = onDismissRequest,
                context
            )
        },
        dismissButton = { RationaleDismissButton(onDismissRequest, context) },
        title = { RationaleTitleText(context) },
        text = { RationaleMessageText(context) },
    )
}

/**
 * Checks only the first character. Empty text returns false, and text that begins with a Latin
 * letter returns false even if Arabic letters follow.
 */
fun String.isArabic(): Boolean {
    if (isEmpty()) return false
    val ub = Character.UnicodeBlock.of(this[0])
    return ub == Character.UnicodeBlock.ARABIC ||
            ub == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A ||
            ub == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B
}
