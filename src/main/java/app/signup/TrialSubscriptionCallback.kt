/*
 * Handles the result of a Parse query for existing subscriptions and, only when the query
 * succeeded with no results, saves a seven-day trial Subscription for the current user. The save
 * runs in the background, and SignUpCallbackHandler receives the computed end date and onSuccess.
 */
package app.signup

import app.main.DateInputCallback
import app.viewmodel.OrderViewModel
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import java.util.Calendar
import java.util.Date

// بررسی وجود اشتراک و ایجاد اشتراک آزمایشی
class TrialSubscriptionCallback(
    private val email: String,
    private val viewModel: OrderViewModel,
    private val onSuccess: DateInputCallback
) : FindCallback<ParseObject> {

    private val saleCode="FreeTrial"


    override fun done(`object`: MutableList<ParseObject>?, e: ParseException?) {
        // An error or any existing subscription means nothing is created.
        if (e == null && `object`!!.isEmpty()) {
            val currentDate = Date()
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            // For example, a start on the 28th of a 30-day month ends on the 5th of the next
            // month.
            calendar.add(Calendar.DATE, 7)
            val endDate = calendar.time

            val subscription = ParseObject("Subscription").apply {
                put("user", ParseUser.getCurrentUser())
                // Type 0 is also the first value passed to SignUpCallbackHandler.
                put("subscriptionType", 0)
                put("startDate", Date())
                put("endDate", endDate)
                put("saleCode", saleCode)
                put("email", email)
            }

            subscription.saveInBackground(SignUpCallbackHandler(0, endDate, onSuccess, viewModel))
        }
    }


}
