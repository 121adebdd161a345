/*
 * Writes a sync stamp onto one customer row in the local Room database, from a coroutine body that
 * has no suspension points. invoke makes a fresh instance through create and runs invokeSuspend
 * once. That reads the id from the held CustomerData and takes the current time. It then reaches
 * past the CustomerDao interface to the CustomerDaoImpl's database and markSyncedStatement fields
 * and runs one update in its own transaction. Nothing about how many rows changed is passed back.
 */
package app.sync;

import app.customer.CustomerDao;
import app.customer.CustomerDaoImpl;
import app.customer.CustomerData;
import app.customer.UpdateSqlStatement;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearCustomerTimestampCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Record whose getId() picks the row; the id is read when invokeSuspend runs, not when the
     * coroutine is built.
     */
    public final CustomerData customerId;
    public final OrderViewModel viewModel;

    // As SyncSaveCallback builds it, to start as a launch block.
    public ClearCustomerTimestampCoroutine(OrderViewModel orderViewModel, CustomerData customerData) {
        this(orderViewModel, customerData, null);
    }

    /**
     * The 2 given to the superclass is the lambda's arity, matching Function2's scope and
     * continuation arguments.
     */
    public ClearCustomerTimestampCoroutine(OrderViewModel orderViewModel, CustomerData customerData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.customerId = customerData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearCustomerTimestampCoroutine(this.viewModel, this.customerId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearCustomerTimestampCoroutine clearCustomerTimestampCoroutine = (ClearCustomerTimestampCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearCustomerTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        kotlin.ResultKt.throwOnFailure(result);
        CustomerDao dao = this.viewModel.database.myCustomerDao();
        String id = this.customerId.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // The cast requires that myCustomerDao() returns a CustomerDaoImpl; any other
        // implementation stops here with ClassCastException.
        CustomerDaoImpl daoImpl = (CustomerDaoImpl) dao;
        RoomDatabase database = (RoomDatabase) daoImpl.database;
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = (UpdateSqlStatement) daoImpl.markSyncedStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // A null id is bound as SQL NULL, since bindString takes only a non-null string; for id
        // "c1" at time T the parameters are (1, T, "c1").
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // If the update throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the write back; the exception then leaves invokeSuspend.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally hands the shared statement back to the DAO even on failure, so
            // later acquires can reuse it.
            statement.release(boundStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
