/*
 * Runs buildInvoiceText off the calling thread by switching to Dispatchers.Default, and passes
 * every argument unchanged and in the same order.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.State
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until buildInvoiceText returns, then the caller resumes on its own dispatcher; being
 * private, it can be called only from this file.
 */
private suspend fun syncPayment (
    isPrinterEnabled: Boolean,
    context: Context,
    selectedCuisineType: String,
    viewModel : State<*>,
    storeState : State<*>,
    orderState : State<*>,
    addressState : State<*>,
    customerState : State<*>,
    cuisineType : State<*>,
    freeItems : State<*>,
    dateTimeText : State<*>,
    finalAmountState : State<*>,
    pointsUsedState : State<*>,
    pointsEarnedState : State<*>,
    navState: OrderViewModel,
) { withContext(Dispatchers.Default) { buildInvoiceText(
    isPrinterEnabled,  context,
    selectedCuisineType,  viewModel,  storeState,
    orderState,  addressState,  customerState,
    cuisineType,  freeItems,  dateTimeText,
    finalAmountState,  pointsUsedState,
    pointsEarnedState,  navState,
) } } // end of Method==========
