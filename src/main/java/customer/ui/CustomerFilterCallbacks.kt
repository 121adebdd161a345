package customer.ui

import android.content.Context
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.customer.CustomerData
import app.details.DetailsFormState
import app.details.PartialExpandSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A tap on a customer of the order form's customer sheet (app.details.CustomerList): kind 1 copies
 * the customer's name, phone, email, address, gender and Instagram into the form and lowers the
 * sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CustomerFilterCallbacks(
    private val scope: CoroutineScope,
    private val detailState: DetailsFormState,
    private val context: Context,
    private val scaffoldState: BottomSheetScaffoldState,
    private val kind: Int,
) : (CustomerData) -> Unit {
    override fun invoke(customer: CustomerData) {
        detailState.name.value = customer.name
        detailState.phone.value = customer.phone
        detailState.customerEmail.value = customer.email
        detailState.customerAddress.value = customer.address
        detailState.gender.value = customer.gender
        detailState.instagram.value = customer.instagram
        detailState.nameError.value = false
        detailState.phoneError.value = false
        scope.launch { PartialExpandSheet(scaffoldState) }
    }
}
