/*
 * Shows one payment form that either creates a new payment or displays an existing one, filling it
 * from the allPaymentRecord entry whose id matches the view model's current pay id. isCreator
 * decides editability: it is true when the current pay id is the string "null" or when
 * getAppointment has returned a record, and it sets read-only on the dropdown and all three text
 * fields. Saving goes through a confirmation dialog opened from the top bar's options action,
 * which calls savePayment and pops the back stack. Deleting goes through a second dialog that gets
 * a PaymentActionHandler. The role and creator values come synchronously from AppPreferences on
 * every composition.
 */
package payment

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Money
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.billing.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.model.orders.PaymentRecord
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * changeLang is only forwarded to the top bar and the dropdown.
 */
@Composable
fun PaymentScreen(navController: NavController, viewModel: OrderViewModel, changeLang: Boolean) {

    val context = LocalContext.current
    // isLoggedIn is delegated to this state, so it holds the current pay id string and is "" until
    // the LiveData first emits.
    val payIdState = viewModel.currentPayId.observeAsState("")
    val isLoggedIn by payIdState
    // buttonEnable holds the current order id, and it is passed to savePayment.
    val orderIdState = viewModel.currentOrderId.observeAsState("")
    val buttonEnable by orderIdState
    // storeOwner defaults to AppConstants.defaultSettings until the LiveData emits, so storeOwner.id
    // can already be read on the first frame.
    val storeOwner by viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)

    // Each emission recomposes the screen and re-runs the id lookup below, which is how a list
    // that arrives late still fills the form.
    val allList by viewModel.allPaymentRecord.collectAsState()

    // This stays null until the getAppointment effect assigns it. A non-null value makes isCreator
    // true and shows the delete button.
    var choosenPaymentRecord by remember { mutableStateOf<PaymentRecord?>(null) }

    var changeable by remember { mutableStateOf(false) }
    var openDeleteDialog by remember { mutableStateOf(false) }

    // Both flags must be true for the options action to open the save dialog. Otherwise a toast is
    // shown.
    val paymentOwnerState  by viewModel.paymentOwnerState.collectAsState()
    val paymentLabel  by viewModel.paymentStatusLabel.collectAsState()

    val storesession = AppPreferences(context) // App preferences
    // runBlocking waits for the first value of each preference flow before composition continues.
    // role also seeds firstCommit, so a new payment shows the current role as its committer.
    val role = runBlocking { storesession.role.first() }
    val paymentOwner = runBlocking { storesession.creator.first() }

    // A new payment, or one this user may edit (getAppointment below), can be edited.
    val isCreator = viewModel.currentPayId.value == "null" || choosenPaymentRecord != null


    // The keys are the stored method values, and the default "Cash" in choosenPaymentMethode is
    // one of them. The values are localized display text.
    val paymentMethodeQ = mapOf(
        "Cash" to stringResource(R.string.cash),
        "Check" to stringResource(R.string.check)
    )
    // Current date-time in "yyyy/MM/dd HH:mm" format
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
    // This is recomputed on each recomposition, but lastCommit's remember keeps only the value
    // from the first composition, so the shown time is when the screen opened.
    val currentDateTime = LocalDateTime.now().format(formatter)
    var choosenPaymentMethode by remember { mutableStateOf("Cash") }

    // TextFieldValue keeps the cursor and selection along with the text, which the amount filter
    // below relies on.
    var amount by remember { mutableStateOf(value = TextFieldValue("")) }
    var note by remember { mutableStateOf(value = TextFieldValue(text = "")) }
    var description by remember { mutableStateOf(value = TextFieldValue(text = "")) }

    // committer and date
    val firstCommit = remember {mutableStateOf(role)  }
    // For an existing payment, the effect below replaces this with the stored payment.date.
    val lastCommit  = remember { mutableStateOf(currentDateTime) }

    // the payment whose id is selected in the view model
    var filtredPayment = allList.find { it.id ==  isLoggedIn }

    // This reruns when allList delivers the matching entry, so the form is filled once it arrives.
    LaunchedEffect(filtredPayment){
        // fill the form with the selected payment
        run {
            // If no entry's id equals isLoggedIn, nothing is overwritten, so the form keeps its
            // new-payment defaults.
            filtredPayment?.let { payment ->
                choosenPaymentMethode = payment.method
                amount = TextFieldValue(payment.amount)
                // The note field shows customerName, and the description field shows details.
                note = TextFieldValue(payment.customerName)
                description = TextFieldValue(payment.details)
                // Changing firstCommit here re-keys the getAppointment effect below, so edit
                // rights are re-evaluated against the payment's stored admin.
                firstCommit.value = payment.admin
                lastCommit.value = payment.date
            }
        }
    }

    var createPaymentDialog by remember { mutableStateOf ( value = false) }
    // The state object is kept so that it can be handed to PaymentActionHandler, while
    // addConfirmDailog reads and writes the same value here.
    val addConfirmState = remember {  mutableStateOf(false) }
    var addConfirmDailog by addConfirmState

    // This runs on the first composition with role as the committer and the default store
    // settings. It runs again when the fill effect sets payment.admin, and again when the real
    // store data changes storeOwner.id. The last completed run decides choosenPaymentRecord.
    LaunchedEffect(firstCommit.value, storeOwner.id){
        choosenPaymentRecord = viewModel.getAppointment(role, paymentOwner, firstCommit.value, storeOwner)
    }


    // The delete dialog needs both the open flag and a loaded payment. With no matching entry it
    // stays hidden even if the flag is set.
    if (addConfirmDailog && filtredPayment != null){
        ConfirmationDialogForDeletePayment(
            handler = PaymentActionHandler(viewModel, context, navController, payIdState, orderIdState, addConfirmState, 0),
            onDismiss = { addConfirmDailog = false }
        )
    }


    // On submit, the payment is saved with the current field texts and committer data, the dialog
    // is closed, and the screen is left. Dismissing only closes the dialog.
    if (createPaymentDialog){
        ConfirmationDialogMessagePayment(
            submit = {
                viewModel.savePayment(
                    context,
                    isCreator,
                    isLoggedIn,
                    buttonEnable,
                    amount.text,
                    note.text,
                    description.text,
                    choosenPaymentMethode,
                    storeOwner,
                    lastCommit.value,
                    firstCommit.value
                )
                createPaymentDialog = false
                changeable = false
                navController.popBackStack()
            },
            onDismiss = {
                createPaymentDialog = false
                changeable = false
            }
        )
    }


    Column {

    Scaffold(
            topBar = {
                // Top app bar
                AppTopBar(
                    title = if (isCreator) stringResource(R.string.payment) else stringResource(R.string.payment_details),
                    screenName = AppScreens.PaymentScreen,
                    changeLang = changeLang,
                    onBackClick = {
                        navController.popBackStack()
                    },
                    centerTitle = true,
                    onOptionsClick = {
                        if (paymentOwnerState && paymentLabel) {
                            // The save dialog opens only after both view-model flags allow it.
                            createPaymentDialog = true
                        } else {
                            // The toast takes the string resource id directly.
                            Toast.makeText(context, R.string.required_input, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            }
        ) { paddingValues ->
            Card(
                modifier = Modifier.fillMaxWidth().padding(bottom = 200.dp),
                shape = MaterialTheme.shapes.extraLarge,
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant)
            ) {
                // The outer Card reserves 200dp at the bottom, and this column adds 200dp of top
                // padding inside the scrolling area. The form therefore starts lower and can
                // scroll.
                Column(
                     modifier = Modifier
                         .fillMaxWidth()
                         .padding(paddingValues)
                         .verticalScroll(rememberScrollState())
                         .padding(top = 200.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // payment method
                    Text( text = stringResource(id = R.string.payment_methode),
                        style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)

                    // The label is empty because the Text above serves as the caption. The
                    // selection can change only when isCreator is true.
                    AppDropdown(
                        label = "",
                        options = paymentMethodeQ,
                        onSelectedOptionsChange = {
                                newValue -> choosenPaymentMethode = newValue
                        },
                        selectedOption = choosenPaymentMethode,
                        readOnly = !isCreator,
                        changeLang = changeLang,
                        background =  MaterialTheme.colorScheme.background,
                        DisabledBorder =  MaterialTheme.colorScheme.onSurfaceVariant,
                        type = PaddingType.Normal
                    )
                    AppVerticalSpacer(height = 15.dp)
                    // Commas become dots before validation. For example, "12,5" becomes "12.5",
                    // which parses and is accepted. "12.5.1" does not parse, so the field keeps
                    // its previous value and the keystroke is dropped. An empty text is allowed so
                    // the field can be cleared, and isError then flags it.
                    AppSimpleOutlinedTextField(
                        value = amount,
                        onValueChange = { newValue ->
                            // Ensure comma is replaced with a dot
                            val processedText = newValue.text.replace(',', '.')

                            // Create a new TextFieldValue with preserved cursor position
                            val newTextFieldValue = newValue.copy(text = processedText)

                            // Accept only an empty or a numeric input
                            if (processedText.isEmpty() || processedText.toDoubleOrNull() != null) {
                                // The replacement swaps one character for one character, so the
                                // copied selection still points at valid positions.
                                amount = newTextFieldValue
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = "",
                        label = stringResource(id = R.string.amount),
                        singleLine = true,
                        leadingIcon = {
                            Icon( imageVector = Icons.Default.Money,
                                contentDescription = stringResource(id = R.string.amount)
                            )
                        },
                        errorMessage = stringResource(id = R.string.required_input),
                        isError = amount.text.isEmpty(),
                        keyboardType = KeyboardType.Number,
                        maxLines = 1,
                        minLines = 1,
                        required = isCreator,
                        readOnly = !isCreator
                    )

                    AppVerticalSpacer(height = 15.dp)

                    // An empty note is shown as an error, but this field is not marked required.
                    AppSimpleOutlinedTextField(
                        value = note ,
                        onValueChange = { note = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = "",
                        label = stringResource(id = R.string.noteRequired),
                        singleLine = true,
                        leadingIcon = {
                            Icon( imageVector = Icons.Default.Info,
                                contentDescription = stringResource(id = R.string.noteRequired)
                            )
                        },
                        errorMessage = stringResource(id = R.string.required_input),
                        isError = note.text.isEmpty() ,
                        minLines = 1,
                        maxLines = 1,
                        readOnly = !isCreator,
                    )
                    AppVerticalSpacer(height = 15.dp)
                    AppSimpleOutlinedTextField(
                        value = description,
                        onValueChange = { description = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = "",
                        label = stringResource(id = R.string.details),
                        singleLine = true,
                        leadingIcon = {
                            Icon( imageVector = Icons.Default.Description,
                                contentDescription = stringResource(id = R.string.details)
                            )
                        },
                        errorMessage = stringResource(id = R.string.details),
                        isError = description.text.isEmpty(),
                        readOnly = !isCreator,
                        keyboardType = KeyboardType.Text,
                        maxLines = 1,
                        minLines = 1)
                    // payment readonly
                    Text( text = "${stringResource(id = R.string.created)} ${firstCommit.value} ${stringResource(id = R.string.at)} ${lastCommit.value}",
                        style = MaterialTheme.typography.bodySmall,
                        color =  MaterialTheme.colorScheme.outline,
                        modifier = Modifier.fillMaxWidth().padding(10.dp))
                    // delete the loaded payment
                    if (isCreator && choosenPaymentRecord != null) {
                        // isCreator is always true when choosenPaymentRecord is non-null, so the
                        // button appears exactly when a record was returned. The button only sets
                        // the flag, and the dialog also needs a loaded payment.
                        TextButton(onClick = { addConfirmDailog = true }) {
                            Text(text = stringResource(id = R.string.delete))
                        }
                    }
                }
            }
        }
    }
}
