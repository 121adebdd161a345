package terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.model.orders.PaymentRecord
import app.viewmodel.OrderViewModel

@Composable
fun TermsItem(label: String, value: String) {
    Row(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = buildAnnotatedString {
                // Only the label and its ": " suffix are bold. The value follows in regular
                // weight, as in "Notes: none".
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("$label: ")
                }
                append(value)
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun TermsScreen(navController: NavController,
                vm: OrderViewModel, isRtl: Boolean
                )
{

    // --- Observe view model state ---
    val context = LocalContext.current
    // The query is used as the order id for the payment lookup. Until the LiveData emits, it is
    // "", which matches only a record whose orderId is empty.
    val holder by vm.searchQuery.observeAsState("")
    vm.storeDataLive.observeAsState(AppConstants.defaultSettings)
    val paysList by vm.payments.collectAsState()
    val visible = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false) }
    vm.stepsFlow.collectAsState()
    vm.productsFlow.collectAsState()
    // --- Find the payment info for the current order ---
    val record = paysList.find { payment -> payment.orderId == holder }
        ?: PaymentRecord(
            "", "", "", "",
            "", "", "", "",
            false, false, 0L
        )

    // --- Remembered text states, initialized once from the record's fields ---
    var termsBackup = remember { mutableStateOf(TextFieldValue(record.backup)) }
    // Because remember has no key, a payment record that arrives after the first composition
    // leaves these fields at their first values, such as the fallback's empty strings.
    var termsNotes = remember { mutableStateOf(TextFieldValue(record.notes)) }
    var termsSig = remember { mutableStateOf(TextFieldValue(record.signature)) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // innerPadding holds the space taken by the top bar, so the content is laid out below it.
        Scaffold(
            topBar = { TermsAppBar(navController, isRtl) },
            content = { innerPadding ->
                TermsContent(innerPadding)
            }
        )
    }

}
