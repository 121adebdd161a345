/*
 * Composes the customer row at the given index with the shared callbacks; the index must lie
 * within items, or the list lookup throws.
 */
package app.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.customer.CustomerData
import customer.ui.CustomerFilterCallbacks

/**
 * Item content for a lazy list of customers.
 */
class LazyItemsLambda(private val items: List<CustomerData>, private val itemContent: CustomerFilterCallbacks) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        CustomerItem(items[index], this.itemContent)
    }
}
