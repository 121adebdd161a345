package app.screens.qa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.model.orders.PaymentRecord
import app.viewmodel.OrderViewModel

@Composable
fun QaScreen(navController: NavController, orderViewModel: OrderViewModel, isPreview: Boolean) {
    val context = LocalContext.current

    val storeDataFlow = orderViewModel.selectedIdLive.observeAsState("")
    val storeSettingsFlow = orderViewModel.storeDataLive.observeAsState(AppConstants.defaultSettings)

    // collectAsState() without an initial value works only on StateFlows, so each read starts from
    // the flow's current value.
    val paymentRecords = orderViewModel.paymentRecordsFlow.collectAsState()
    val showPopup = remember { mutableStateOf(false) }
    val showFilter = remember { mutableStateOf(false) }

    val isSaved = orderViewModel.saveStateFlow.collectAsState()
    val errorMessage = orderViewModel.errorFlow.collectAsState()

    // Record matching the selected id, or an empty one when none matches
    val paymentRecord = paymentRecords.value.find{
        // If several records share the selected id, the first in list order wins.
        it.id == storeDataFlow.value
    } ?: PaymentRecord("","","","","","","","",false,false,0)

    // remember has no key, so these fields keep the values of the record matched on first
    // composition; a later selection or record update does not reset them.
    val orderDate = remember { mutableStateOf(TextFieldValue(paymentRecord.orderDate)) }
    val customer = remember { mutableStateOf(TextFieldValue(paymentRecord.customer)) }
    val total = remember { mutableStateOf(TextFieldValue(paymentRecord.total)) }

    Column(
        modifier = Modifier
    ) {
        Scaffold (
            topBar = {
                FaqTopBar(
                    navController = navController,
                    isPreview = isPreview
                )
            },
            content = { contentPadding ->
                DrawContentLambda(
                    isPreview = true,
                    contentPadding = contentPadding
                )
            }
        )
    }
}

@Composable
fun FAQItemCard(faqItem: FaqItem) {
    // Each card keeps its own expanded flag, starting collapsed; it is lost when the card leaves
    // composition.
    val expanded = remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded.value = !expanded.value },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        FaqItemContent(
            faqItem = faqItem,
            expanded = expanded.value
        )
    }
}
