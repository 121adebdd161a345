package app.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.CartUiState
import app.model.orders.PaymentRecord
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

/*
 * Pieces the steps page (orderStatus and its rows) and the payments page (previewPaymentsScreen)
 * call under these names.
 */

/**
 * The steps page's derived flags by kind: 2 the no-subscription dialog is due, as the store's
 * subscription has ended ([valid] false, EndDateLogger) and the user is not its owner.
 */
class DialogTextLambda(
    private val valid: State<Boolean>,
    private val isOwner: State<Boolean>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        2 -> !valid.value && !isOwner.value
        else -> false
    }
}

/**
 * The steps page's derived flags by kind: 9 the user may mark steps, as the store's owner or an
 * employee allowed to manage steps.
 */
class ButtonAction(
    private val kind: Int,
    private val isOwner: State<Boolean>,
    private val permissions: State<CartUiState?>,
) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        9 -> isOwner.value || permissions.value?.canManageSteps == true
        else -> false
    }
}

/** The space under a done step's row (PreviewStepCard). */
@Composable
fun StepFooterContent() {
    Spacer(Modifier.height(4.dp))
}

/**
 * The payments page's invoice sum and tax: the sum is what is still to pay ([due]) plus the
 * [payments] made; [vat] is the order's tax amount. [itemAllPrice] is not read.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun sumInvoiceSuspend(
    due: String,
    sum: MutableState<String>,
    vat: String,
    vatState: MutableState<String>,
    payments: List<PaymentRecord>,
    itemAllPrice: Double,
) {
    val paid = payments.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
    sum.value = ((due.toDoubleOrNull() ?: 0.0) + paid).toString()
    vatState.value = vat
}

/** The payments page's rows: each of [payments] as LazyItemContent draws it. */
fun LazyListScope.previewOrderItems(
    payments: State<List<PaymentRecord>>,
    persianDates: Boolean,
    oneDecimal: Boolean,
    viewModel: OrderViewModel,
    navController: NavController,
    store: State<StoreData>,
) {
    items(payments.value.size) { index ->
        with(LazyItemContent(payments.value, persianDates, oneDecimal, viewModel, navController, store)) { invoke(index) }
    }
}
