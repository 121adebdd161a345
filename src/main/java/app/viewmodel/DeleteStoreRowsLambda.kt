package app.viewmodel

import app.customer.UpdateSqlStatement
import app.order.OrderDao
import kotlin.jvm.internal.Ref

/**
 * Writes the amount (price) and then the product names held in previousIdRef (product) onto the
 * order row whose id is storeId, as two separate updates.
 */
class DeleteStoreRowsLambda(private val repository: OrderViewModel, private val storeId: String?, private val amount: Double, private val previousIdRef: Ref.ObjectRef<String?>) {
    suspend fun invoke() {
        // Both updates run prepared statements on the DAO's database directly, each in its own
        // transaction
        val amountText: String? = amount.toString()
        val amountDao = repository.database.myDataDao() as OrderDao
        val amountDb = amountDao.database
        // Room throws here if this thread is inside a suspending transaction.
        amountDb.assertNotSuspendingTransaction()
        // OrderDao holds no statement for these two updates, so each run builds its own.
        val amountStatement = UpdateSqlStatement(amountDb, 11)
        val amountQuery = amountStatement.acquire()
        if (amountText == null) {
            amountQuery.bindNull(1)
        } else {
            amountQuery.bindString(1, amountText)
        }
        if (storeId == null) {
            amountQuery.bindNull(2)
        } else {
            amountQuery.bindString(2, storeId)
        }
        // The outer finally returns the statement to the DAO even when the transaction throws.
        try {
            amountDb.beginTransaction()
            try {
                amountQuery.executeUpdateDelete()
                amountDb.setTransactionSuccessful()
            } finally {
                amountDb.endTransaction()
            }
        } finally {
            amountStatement.release(amountQuery)
        }

        val previousIdDao = repository.database.myDataDao() as OrderDao
        // The ref is read only after the amount update, so it holds whatever value it has at that
        // moment.
        val previousId = previousIdRef.element
        val previousIdDb = previousIdDao.database
        previousIdDb.assertNotSuspendingTransaction()
        val previousIdStatement = UpdateSqlStatement(previousIdDb, 12)
        val previousIdQuery = previousIdStatement.acquire()
        if (previousId == null) {
            previousIdQuery.bindNull(1)
        } else {
            previousIdQuery.bindString(1, previousId)
        }
        if (storeId == null) {
            previousIdQuery.bindNull(2)
        } else {
            previousIdQuery.bindString(2, storeId)
        }
        // This transaction is separate, so if it fails the amount update stays committed.
        try {
            previousIdDb.beginTransaction()
            try {
                previousIdQuery.executeUpdateDelete()
                previousIdDb.setTransactionSuccessful()
            } finally {
                previousIdDb.endTransaction()
            }
        } finally {
            previousIdStatement.release(previousIdQuery)
        }
    }
}
