/*
 * Fetches from the Parse backend the objects of nine classes changed after a given instant and
 * bundles them into one AllData value. Each class gets its own query with the same filter, order
 * and cap. All nine fetches are started as async jobs on the caller's scope before any is awaited,
 * so they run concurrently, and the results are gathered in a fixed order.
 */
package app.sync

import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import app.billing.AllData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Date

/**
 * updatedSince is read as milliseconds since the epoch, since it is passed straight to Date(Long).
 */
class RemoteSyncFetcher(private val updatedSince: Long) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): AllData {
        ParseUser.getCurrentUser()
        val orders = ParseQuery.getQuery<ParseObject>("Order").apply {
            // The comparison is strict, so a record whose updatedAt equals updatedSince exactly is
            // left out; passing 0 asks for everything changed after the epoch.
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            // Caps the rows this query may return at 100000, newest first given the descending
            // order.
            limit = 100000
        }
        val stores = ParseQuery.getQuery<ParseObject>("Store").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val payments = ParseQuery.getQuery<ParseObject>("Payment").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val steps = ParseQuery.getQuery<ParseObject>("Step").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val deferredSteps = ParseQuery.getQuery<ParseObject>("StepForOrder").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val employees = ParseQuery.getQuery<ParseObject>("Employee").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val products = ParseQuery.getQuery<ParseObject>("Product").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val productOrders = ParseQuery.getQuery<ParseObject>("ProductForOrder").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }
        val customers = ParseQuery.getQuery<ParseObject>("Customer").apply {
            whereGreaterThan("updatedAt", Date(updatedSince))
            orderByDescending("updatedAt")
            limit = 100000
        }

        // Every job is launched here before the first await below, so the nine fetches overlap
        // instead of running one after another.
        val ordersAsync = coroutineScope.async { fetchOrdersCoroutine(orders) }
        val storesAsync = coroutineScope.async { ParseStoreFetcher(stores).fetch() }
        val paymentsAsync = coroutineScope.async { ParsePaymentFetcher(payments).fetch() }
        val stepsAsync = coroutineScope.async { ParseStepFetcher(steps).fetch() }
        val deferredStepsAsync =
            coroutineScope.async { ParseDeferredStepFetcher(deferredSteps).fetch() }
        val employeesAsync = coroutineScope.async { fetchEmployeesCoroutine(employees) }
        val productsAsync = coroutineScope.async { ParseProductFetcher(products).fetch() }
        val productOrdersAsync =
            coroutineScope.async { ParseProductOrderFetcher(productOrders).fetch() }
        val customersAsync =
            coroutineScope.async { fetchCustomersCoroutine(customers) }

        // The awaits run in the order of the AllData constructor parameters; an exception from any
        // job surfaces from its await, and a normal return happens only after all nine results are
        // in.
        return AllData(
            ordersAsync.await(),
            storesAsync.await(),
            paymentsAsync.await(),
            stepsAsync.await(),
            deferredStepsAsync.await(),
            employeesAsync.await(),
            productsAsync.await(),
            productOrdersAsync.await(),
            customersAsync.await()
        )
    }

    /** Runs this fetch in a scope of its own (OrderViewModel.getAllDataSince hands it to dataSyncSince). */
    suspend fun getAllDataSinceDispatch(): AllData = kotlinx.coroutines.coroutineScope { invoke(this) }
}
