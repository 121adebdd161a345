/*
 * Creates an order with a random UUID and copies the store's template steps onto it. It saves the
 * order and steps in one transaction, adds a customer row if the lookup finds none, and finally
 * launches DialogTextLambda on the main thread with the new order. If the steps flow first emits
 * null, the coroutine returns before anything is written. Each database step completes before the
 * next starts, so the dialog work begins only after the order and customer are stored.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import app.customer.CustomerDaoImpl
import app.customer.CustomerData
import app.customer.InsertUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.order.OrderDao
import app.order.OrderData
import app.db.storedata.StepsDataForOrder
import kotlinx.coroutines.flow.first
import java.util.UUID

class SubmitOrderCoroutine(
    val isPersian: Boolean,
    val storeId: String,
    val customerName: String,
    val gender: String,
    val instagram: String,
    val status: String,
    val releasedPersonnelId: String,
    val customerEmail: String,
    val orderDate: String,
    val releasedPersonnelName: String,
    val type: String,
    val city: String,
    val customerAddress: String,
    val trackingCode: String,
    val title: String,
    val stockStatus: String,
    val receivedDate: String,
    val trackingTitle: String,
    val trackingStatus: String,
    val phone: String,
    val viewModel: OrderViewModel,
    val storeName: String, // storeName
    val storeLabel: String, // storeLabel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val uniqueOrderId = UUID.randomUUID().toString()

        // The initial status text and the tracking link prefix depend only on isPersian. The link
        // is the prefix followed by the new order id, so each order gets its own link.
        val orderStatus = if (isPersian) "منتظر اقدام" else "Awaiting Action"

        val domainLink = if (isPersian) "www.parcel-fa.example/tracking/?orderId=" else "www.parcel-en.example/tracking/?orderId="

        // Positions 15 to 19 take two empty strings, the status text, "0%" and the tracking link.
        // The named arguments set ownerEmail, customerEmail, customerAddress, tax, discount and
        // instagram from title, stockStatus, receivedDate, trackingTitle, trackingStatus and
        // phone.
        val newOrder =
            OrderData(
                uniqueOrderId,
                storeId,
                customerName,
                gender,
                instagram,
                status,
                releasedPersonnelId,
                customerEmail,
                orderDate,
                releasedPersonnelName,
                type,
                city,
                customerAddress,
                trackingCode,
                "",
                "",
                orderStatus,
                "0%",
                domainLink + uniqueOrderId,
                ownerEmail = title,
                customerEmail = stockStatus,
                customerAddress = receivedDate,
                tax = trackingTitle,
                discount = trackingStatus,
                instagram = phone,
            )

        // Only the first emission of the store's steps flow is used. A null list makes the elvis
        // below return without saving anything, while an empty list still saves the order with no
        // steps.
        val stepsValue = viewModel.database.myStepsDao().getStepsByStore(storeId)

        val stepsNullable =
            stepsValue.first()

        // Each template step of the store is copied for this order, marked not done.
        val defaultSteps =
            stepsNullable?.mapIndexed { _, data ->
                StepsDataForOrder(
                    storeId = data.storeId,
                    orderId = uniqueOrderId,
                    rank = data.rank,
                    name = data.name,
                    message = data.message,
                    date = releasedPersonnelId,
                    admin = "Admin name",
                    done = false,
                    shared = data.shared,
                )
            } ?: return

        val database = viewModel.database

        val deleteOrderInfo = database.myDataDao() as OrderDao

        val defaultSteps2 = defaultSteps

        val db = deleteOrderInfo.database
        // The order and its steps are written in one blocking transaction. If insertOrderOrUpdate
        // throws, setTransactionSuccessful is skipped and endTransaction rolls both back.
        db.beginTransaction()
        try {
            deleteOrderInfo.insertOrderOrUpdate(newOrder, defaultSteps2)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        val firestoreConfig = database.myCustomerDao() as CustomerDaoImpl

        // The lookup uses the saved order's storeId and phone. The insert below runs in its own
        // transaction after the order has committed, so a failure there leaves the order saved.
        val savedCustomerValue =
            firestoreConfig.findById(newOrder.storeId, newOrder.phone)

        if (savedCustomerValue == null) {
            val customerData =
                CustomerData(
                    storeId = newOrder.storeId,
                    name = newOrder.name,
                    phone = newOrder.phone,
                    email = newOrder.customerEmail,
                    address = newOrder.customerAddress,
                    gender = newOrder.gender,
                    timestamp = System.currentTimeMillis(),
                    instagram = newOrder.instagram,
                )

            val finalCustomerData = customerData

            val customerDao = database.myCustomerDao() as CustomerDaoImpl
            CoroutinesRoom.execute(
                customerDao.database,
                true,
                InsertUpdateTask(0, customerDao, finalCustomerData),
            )
        }

        val scope = viewModel.viewModelScope

        // Launched in viewModelScope on the main dispatcher rather than awaited, so this coroutine
        // ends without waiting for DialogTextLambda, which is cancelled together with the view
        // model.
        scope.launch(
            Dispatchers.Main,
            block = DialogTextLambda(viewModel, newOrder, storeName, storeLabel),
        )
    }
}
