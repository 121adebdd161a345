/*
 * Renders one payment row of a lazy list: the record at the given index is shown with the store's
 * currency, and tapping it stores that record's pay id in the view model before navigating to the
 * payment screen.
 */
package app.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.model.orders.PaymentRecord
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

class LazyItemContent (
    private val itemArrayList: List<PaymentRecord>, private val isSearchable : Boolean,
    private val setDataTest : Boolean, private val navState: OrderViewModel,
    private val navController: NavController, private val storeState : State<StoreData>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within itemArrayList, or the list lookup throws.
        val tempPaymentItem = itemArrayList[index]
        val holder: PaymentRecord = tempPaymentItem
        val displayString: String = storeState.value.currency
            PreviewPaymentItem(
                holder, isSearchable, {
                    // The id is set before navigate, so it is already stored when the
                    // PaymentScreen route opens.
                    navState.currentPayId.value = holder.payId
                    // navigate to the payment screen.
                    navController.navigate(route = "PaymentScreen")
                }, setDataTest, displayString
            )

    } // end of composable
} // end of class
