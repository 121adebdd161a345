/*
 * Holds every argument that InvoicePreviewContent takes, so the invoice preview can be drawn later
 * by invoking this object from a composable.
 */
package app.preview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import app.model.settings.StoreData
import app.order.OrderData

class OrderItemContent(
    private val context: Context,
    private val showPrice: Boolean,
    private val items: List<Any>,
    private val orderData: StoreData,
    private val pricing: OrderData,
    private val title: String,
    private val subtitle: String,
    private val code: String,
    private val status: String,
    private val date: String,
    private val customer: String,
    private val total: String,
    private val note: String,
    private val urgent: Boolean,
    private val trackingId: String,
    private val paid: Boolean,
    private val currency: String,
    private val logo: Bitmap,
    private val photo: Bitmap,
    private val qrCode: Bitmap,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // items is stored as List<Any> and cast unchecked to a ProductOrderData list. Erasure
        // means the elements are not checked here, so an element of the wrong type fails only when
        // it is used as ProductOrderData.
        @Suppress("UNCHECKED_CAST") InvoicePreviewContent(context, showPrice, items as List<app.order2.ProductOrderData>, orderData, pricing, title, subtitle, code, status, date, customer, total, note, urgent, trackingId, paid, currency, logo, photo, qrCode, onClick)
    }
}
