/*
 * Stamps one product order row as synced in the local Room database, from a coroutine body that
 * never suspends. invoke creates a fresh instance and runs invokeSuspend once. That reads the id
 * from the held ProductOrderData and the current time, binds them with the constant 1, and runs
 * the update in one transaction. The view model, not this class, supplies the database through
 * myProductOrderDao(). The update count is discarded and Unit is returned.
 */
package app.sync;

import app.model.orders.PaymentDao2;
import app.model.orders.PaymentUpdateStatement;
import app.order2.ProductOrderDao;
import app.order2.ProductOrderData;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearProductOrderTimestampCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Record whose getId() supplies the row id at the moment invokeSuspend runs.
     */
    public final ProductOrderData productOrderId;
    public final OrderViewModel viewModel;

    // As SyncSaveCallback builds it, to start as a launch block.
    public ClearProductOrderTimestampCoroutine(OrderViewModel orderViewModel, ProductOrderData productOrderData) {
        this(orderViewModel, productOrderData, null);
    }

    public ClearProductOrderTimestampCoroutine(OrderViewModel orderViewModel, ProductOrderData productOrderData, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation invoke passes on.
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.productOrderId = productOrderData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearProductOrderTimestampCoroutine(this.viewModel, this.productOrderId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearProductOrderTimestampCoroutine clearProductOrderTimestampCoroutine = (ClearProductOrderTimestampCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearProductOrderTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption rethrows here, ahead of any database access.
        kotlin.ResultKt.throwOnFailure(result);
        ProductOrderDao dao = this.viewModel.database.myProductOrderDao();
        String id = this.productOrderId.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // The ProductOrderDao is cast to PaymentDao2; the bound statement is its
        // markSyncedStatement, as the payment coroutine does.
        PaymentDao2 daoImpl = (PaymentDao2) dao;
        RoomDatabase database = (RoomDatabase) daoImpl.database;
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = (PaymentUpdateStatement) daoImpl.markSyncedStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // bindString takes only a non-null string, so a null id goes in as SQL NULL; id "x9" at
        // time T binds (1, T, "x9").
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // A throw skips setTransactionSuccessful, so endTransaction rolls back and the
                // exception propagates.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The shared statement is returned to its DAO in this outer finally, whatever the
            // update did.
            statement.release(boundStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
