/*
 * Builds a payment preview screen from an OrderViewModel: customer name and address, store
 * settings and a price flow are read as Compose state, while payment-success and network flags are
 * collected for the save button. The first LaunchedEffect hands two MutableState holders to
 * sumInvoiceSuspend, and the header row shows whatever they hold. The second runs
 * LaunchFlagCheckTask when the store end date changes and shares checkStatus with the button
 * handler. The statusLogOut flag, also given to that handler, decides whether a logout dialog is
 * composed before the rest of the screen.
 */
package app.preview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.dialogs.InfoDialog as MessageDialog
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import com.welralix.oms.R
import kotlinx.coroutines.launch

/**
 * Payment preview: invoice sum and VAT side by side, the remaining amount for the customer, the
 * save-payment button, then the order's payments.
 */
@Composable
fun previewPaymentsScreen(
    context: Context,
    name: String,
    viewModel: OrderViewModel,
    navController: NavController,
    editable: Boolean,
    expanded: Boolean,
) {
    // observeAsState("") yields an empty string until the LiveData emits, so the first effect run
    // below always starts with "" for both keys.
    val customerName = viewModel.paymentCustomerNameData.observeAsState("")
    val customerAddress = viewModel.paymentCustomerAddressData.observeAsState("")
    val coroutineScope = rememberCoroutineScope()
    // collectAsState() with no initial value reads a StateFlow, so each value is the flow's
    // current value at composition.
    val paymentSuccessful = viewModel.liveOnPaymentSuccess.collectAsState()
    val internetConnection = viewModel.isNetworkAvailable.collectAsState()
    // Passed both to LaunchFlagCheckTask and to PaymentButtonClick, so this one holder links the
    // flag check with the button handler.
    val checkStatus = remember { mutableStateOf(false) }
    val statusLogOut = remember { mutableStateOf(false) }
    // Until the LiveData emits, defaultSettings supplies the currency, decimal flag, rounding
    // digits and end date used throughout the screen.
    val storeData = viewModel.storeDataLive.observeAsState(initial = AppConstants.defaultSettings)
    val contForDisP = viewModel.pricePerItemContForDis.collectAsState()
    // Handed to sumInvoiceSuspend as a plain Double, so the call receives the number as it was
    // when the coroutine started.
    var itemAllPrice by remember { mutableStateOf(0.0) }
    // Both start as "0" and are passed as holders rather than values, so sumInvoiceSuspend
    // receives objects whose value the header reads on recomposition.
    val numberOfItems = remember { mutableStateOf("0") }
    val basketVatNumBill = remember { mutableStateOf("0") }
    // Reruns whenever the amount still to pay or the tax changes. The inner launch uses the screen's
    // scope, so a restart does not cancel an earlier sumInvoiceSuspend call; it ends only when the
    // screen leaves composition.
    LaunchedEffect(
        customerName.value,
        customerAddress.value,
        block = {
            coroutineScope.launch {
                // Every argument is read when this coroutine starts, not when the effect was
                // keyed, so later state changes do not reach a call already running.
                sumInvoiceSuspend(
                    customerName.value,
                    numberOfItems,
                    customerAddress.value,
                    basketVatNumBill,
                    contForDisP.value,
                    itemAllPrice,
                )
            }
        },
    )
    // Keyed only on endDate: it runs once with the default settings' end date and again only if
    // the LiveData delivers a different one; the effect's own scope is passed as the first
    // argument.
    LaunchedEffect(
        key1 = storeData.value.endDate,
        block = {
            LaunchFlagCheckTask(null, checkStatus, storeData, coroutineScope).invoke(this, null)
        },
    )
    if (statusLogOut.value) {
        // Without a signed-in user there is nothing to log out of, so the dialog is dropped
        if (ParseUser.getCurrentUser() == null) {
            statusLogOut.value = false
            // Returning here skips the whole screen for this composition; the flag just cleared
            // triggers another composition that draws the screen normally.
            return
        }
        val megLogout = stringResource(id = R.string.askedLogOut)
        // The dismiss lambda clears the flag, so the dialog disappears on the next recomposition.
        MessageDialog(megLogout) { statusLogOut.value = false }
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Two halves of equal weight split the width, one for the invoice sum and one for the VAT,
        // separated by a thin vertical divider.
        Row(
            modifier = Modifier
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                // The currency from the settings is formatted into the label resource; both colour
                // arguments get the same secondaryContainer colour.
                PreviewUiItems.detailItemCost(
                    expanded,
                    stringResource(R.string.sum_invoice_detail, storeData.value.currency),
                    numberOfItems.value,
                    storeData.value.decimalBool,
                    storeData.value.roundDigitNum,
                    vatDB =
                    MaterialTheme.colorScheme.secondaryContainer,
                    notVatDB =
                    MaterialTheme.colorScheme.secondaryContainer
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // A 1 dp wide, 24 dp tall vertical rule in the onSurface colour at 40 percent alpha.
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(1.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(
                    .4f
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                PreviewUiItems.detailItemCost(
                    expanded,
                    stringResource(R.string.vat_invoice_price_detail),
                    basketVatNumBill.value,
                    storeData.value.decimalBool,
                    storeData.value.roundDigitNum,
                    vatDB =
                    MaterialTheme.colorScheme.secondaryContainer,
                    notVatDB =
                    MaterialTheme.colorScheme.secondaryContainer
                )
            }

        }
        Spacer(modifier = Modifier.height(4.dp))
        // Spans 80 percent of the column width and is centred horizontally.
        Divider(
            modifier = Modifier.fillMaxWidth(.8f).align(Alignment.CenterHorizontally),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(.3f),
        )
        // Amount still to pay.
        PreviewUiItems.detailItemRemain(
            expanded,
            storeData.value.currency,
            stringResource(id = R.string.sum_keep_invoice_detail),
            customerName.value,
            customerAddress.value,
            storeData.value.decimalBool,
            storeData.value.roundDigitNum,
        )

        // Every click builds a new PaymentButtonClick from the current state holders and invokes
        // it at once.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // All four are passed as State, so the callee sees their values at the moment it
            // reads them.
            Button(
                shape = RoundedCornerShape(AppConstants.largeSpacing),
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primary),
                onClick = {
                    PaymentButtonClick(
                        viewModel,
                        navController,
                        context,
                        checkStatus,
                        internetConnection,
                        statusLogOut,
                        paymentSuccessful,
                    ).invoke()
                },
            ) {
                Box {
                    Text(
                        text = stringResource(R.string.save_payment),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // previewOrderItems runs inside the LazyColumn content lambda, so it adds the order's rows
        // through the lazy list scope; contForDisP and storeData are passed as State so those rows
        // read current values.
        LazyColumn {
            previewOrderItems(
                contForDisP,
                editable,
                expanded,
                viewModel,
                navController,
                storeData,
            )
        }
    }

}
