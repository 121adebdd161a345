/*
 * Adapts three composables to one composable function type: invoke picks a target by i and
 * forwards value with value1 and value2 cast to that target's parameter types.
 */
package app.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.preview.OrderDiscountCallback
import app.preview.confirmationDialogForEditTax
import app.ui.storesettings.showDeleteStoreConfirmation
import java.io.Serializable
import payment.PaymentActionHandler

class ActionContentLambda(private val value: Int,
                          private val value1: Serializable?,
                          private val value2: Any?,
                          private val i: Int)  :  ComposableFunction2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // p1 and p2 are unused. A wrong argument type for the chosen branch throws
        // ClassCastException during composition, and every i other than 0 or 1 reaches
        // showDeleteStoreConfirmation.
        when(i) {
            0 -> circularProgressWithPercent(value, value1 as String, value2 as String)
            1 -> confirmationDialogForEditTax(
                value, value1 as OrderDiscountCallback,
                value2 as ComposeNodeFactory
            )
            else -> showDeleteStoreConfirmation(value,
                value1 as PaymentActionHandler,
                value2 as ComposeNodeFactory
            )
        }


    }
}
