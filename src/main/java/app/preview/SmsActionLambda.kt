/*
 * Packs one of two click actions into a single function object. Each public constructor stores its
 * arguments in untyped slots and fixes kind, and invoke casts the slots back according to kind.
 * Kind 0 copies a product's fields into states the caller owns. Kind 1 fills a step's message
 * template with order values and opens an SMS app with it, or shows a toast when neither the paid
 * flag nor the cart's SMS setting allows sending.
 */
package app.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welralix.oms.R
import app.billing.CartUiState
import app.db.storedata.StepsDataForOrder
import app.message.step.fillPlaceholders
import app.order.OrderData
import app.order2.ProductOrderData
import java.text.DecimalFormat

/**
 * Only the two constructors below can set kind, which keeps kind paired with the argument types
 * that the casts in invoke expect.
 */
class SmsActionLambda private constructor(
    private val createdDate: Any?,
    private val source: Any?,
    private val orderData: Any?,
    private val genderOptions: Any?,
    private val context: Any?,
    private val isPaid: Any?,
    private val cartState: Any?,
    private val kind: Int
) : () -> Unit {

    /**
     * Kind 0: createdDate is the flag that invoke sets to true. The other five states receive the
     * product's title, description, price, note and id, in that order.
     */
    constructor(
        source: ProductOrderData,
        createdDate: MutableState<*>,
        orderData: MutableState<*>,
        genderOptions: MutableState<*>,
        context: MutableState<*>,
        isPaid: MutableState<*>,
        cartState: MutableState<*>
    ) : this(createdDate, source, orderData, genderOptions, context, isPaid, cartState, 0)

    constructor(
        source: StepsDataForOrder,
        orderData: OrderData,
        createdDate: MutableState<String>,
        genderOptions: Map<*, *>,
        context: Context,
        isPaid: State<Boolean>,
        cartState: State<CartUiState>
    ) : this(createdDate, source, orderData, genderOptions, context, isPaid, cartState, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                (createdDate as MutableState<Boolean>).value = true
                val s = source as ProductOrderData
                (orderData as MutableState<Any?>).value = s.title
                (genderOptions as MutableState<Any?>).value = s.description
                (context as MutableState<Any?>).value = s.price
                (isPaid as MutableState<Any?>).value = s.note
                (cartState as MutableState<Any?>).value = s.id
            }
               else -> {

                   Log.e("fffffffffff", "messageClickkkkkkk")
                   // Sending needs either the paid state or a cart state whose smsEnabled is true.
                   // A null cart state counts as disabled.
                   if ((this.isPaid as State<Boolean>).value || (this.cartState as State<CartUiState?>).value?.smsEnabled == true) {
                       val f = (source as StepsDataForOrder).message
                       val date = (createdDate as State<String>).value
                       val datePaid = orderData as OrderData
                       var total = datePaid.total
                       // A total or paid amount that is not numeric counts as 0 for the due
                       // figure. Total "1500" with paid "500.5" gives a due of 999.5, and total
                       // "abc" with paid "500" gives -500.
                       val m = total.toDoubleOrNull() ?: 0.0
                       var paid = datePaid.paid
                       val n = paid.toDoubleOrNull() ?: 0.0
                       val title = m - n
                       // Groups by thousands with at most one decimal digit, using the default
                       // locale's symbols. In an English locale, 1500 becomes "1,500" and 999.5
                       // stays "999.5".
                       val decimalFormatTotal = DecimalFormat("#,##0.#")
                       decimalFormatTotal.groupingSize = 3
                       val datePaid1 = decimalFormatTotal.format(title)

                       // Total and paid are reformatted only when they parse as numbers; otherwise
                       // the raw text goes into the message.
                       try {
                           total = decimalFormatTotal.format(total.toDouble())
                       } catch (e: NumberFormatException) {
                           // keep the raw value when it is not a number
                       }
                       try {
                           paid = decimalFormatTotal.format(paid.toDouble())
                       } catch (e: NumberFormatException) {
                           // keep the raw value when it is not a number
                       }


                       val phone = datePaid.phone
                       val modelV =
                           fillPlaceholders(
                               f, mapOf(
                                   "[Name]" to datePaid.name,
                                   "[Phone]" to phone,
                                   "[Date]" to date,
                                   "[Product/Service]" to datePaid.productService,
                                   "[Summary]" to datePaid.summary,
                                   "[Total]" to total,
                                   "[Paid]" to paid,
                                   "[Due]" to datePaid1,
                                   "[Link]" to datePaid.link
                               )
                           )
                       // The phone number is both the sms: target and the [Phone] value. The
                       // filled text travels in the sms_body extra so the messaging app can
                       // prefill it.
                       val mySend = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$phone"))
                       mySend.putExtra("sms_body", modelV)
                       val d = this.context as Context
                       d.startActivity(mySend)
                   } else {
                       android.widget.Toast.makeText(this.context as Context, R.string.complete_details, android.widget.Toast.LENGTH_SHORT).show()
                   }
               }
        }
        }
    }
