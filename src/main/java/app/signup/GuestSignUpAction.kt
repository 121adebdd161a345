/*
 * Holds two click handlers written as () -> Unit objects, so they can be passed straight to a
 * button. GuestSignUpAction checks for a network connection first. If there is none, it only shows
 * a toast. Otherwise it fills the shared name, phone, email and password states with guest values
 * and registers through CommonUtils. SubmitOrderAction formats the form's date and time and starts
 * the save on the IO dispatcher. It then copies the form into the view model's order fields,
 * reloads the order's products and leaves the screen.
 */
package app.signup

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.AppConstants.isNetworkAvailable
import app.core.CommonUtils
import app.details.DetailsFormState
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel
import app.viewmodel.SaveOrderCoroutine
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuestSignUpAction(private val context: Context, private val viewModel: OrderViewModel, private val nameState: MutableState<String>, private val phoneState: MutableState<String>, private val emailState: MutableState<String>, private val passwordState: MutableState<String>) : () -> Unit {

    override fun invoke() {
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.titleNoInternet), Toast.LENGTH_SHORT).show()
        } else {
            // The states are written before registering, so the screen shows the same values that
            // register receives when it reads them back below.
            nameState.value = "Guest"
            phoneState.value = "notPhone"
            // Guest accounts get a generated e-mail address and password
            val timeSuffix = System.currentTimeMillis().toString().takeLast(8)
            // Picks 4 characters from a 36-character set using the default random source.
            val randomPart = (1..4).map { "abcdefghijklmnopqrstuvwxyz0123456789".random() }
            emailState.value = "guest_" + timeSuffix + randomPart.joinToString("") + "@gmail.com"
            val secureRandom = SecureRandom().asKotlinRandom()
            // Picks 8 characters from a 72-symbol set: 26 upper-case letters, 26 lower-case
            // letters, 10 digits and 10 punctuation marks. The SecureRandom source is used here.
            val passwordChars = (1..8).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()".random(secureRandom) }
            passwordState.value = passwordChars.joinToString("")
            CommonUtils.register(viewModel, nameState.value, phoneState.value, emailState.value, passwordState.value, ContextCallback(context, 3))
        }
    }
}

class SubmitOrderAction(private val form: DetailsFormState, private val store: StoreData, private val viewModel: OrderViewModel, private val id: String, private val context: Context, private val navController: NavController) : () -> Unit {

    override fun invoke() {
        // Joins the picked date and time and formats them on a 24-hour clock, so 2:07 pm is
        // written as 14:07.
        val dateStr = LocalDateTime.of(form.date, form.time.value).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
        // The save runs in the background. The lines below do not wait for it, so they may run
        // before the order is stored.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SaveOrderCoroutine(viewModel, form.phone.value, store.id, form.name.value, form.customerEmail.value, form.customerAddress.value, form.gender.value, form.instagram.value, id, form.product.value, form.summary.value, form.summary2.value, form.tax.value, form.discount.value, dateStr))
        viewModel.orderName.value = form.name.value
        viewModel.orderPhone.value = form.phone.value
        viewModel.orderInstagram.value = form.instagram.value
        viewModel.orderCustomerAddress.value = form.customerAddress.value
        viewModel.orderCustomerEmail.value = form.customerEmail.value
        // The view model keeps the same formatted string that was sent to the save.
        viewModel.orderDate.value = dateStr
        viewModel.orderProduct.value = form.product.value
        viewModel.orderSummary.value = form.summary.value
        viewModel.orderSummary2.value = form.summary2.value
        viewModel.orderGender.value = form.gender.value
        viewModel.orderTax.value = form.tax.value
        viewModel.orderDiscount.value = form.discount.value
        viewModel.loadProductsForOrder(id, form.tax.value, form.discount.value, context.getString(R.string.statePending), false)
        Toast.makeText(context, context.getString(R.string.successOrderSubmitted), Toast.LENGTH_SHORT).show()
        navController.navigateUp()
        // The submitting flag is cleared only after all the steps above, including navigation.
        form.setSubmitting(false)
    }
}
