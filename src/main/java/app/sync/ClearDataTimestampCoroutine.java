/*
 * Stamps one order row as synced in the local Room database, with no suspension points in the
 * coroutine body. invoke builds a fresh instance with create and runs invokeSuspend on it once.
 * That takes the id from the held OrderData and the current time in milliseconds, and binds them
 * with the constant 1 into the DAO's shared statement. It then runs that statement inside a single
 * transaction. The coroutine yields Unit, and the count of changed rows is discarded.
 */
package app.sync;

import app.order.DataDao;
import app.order.OrderDao;
import app.order.OrderData;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Stamps one order row; the DataDao is cast to OrderDao to reach its database and markSyncedStatement
 * fields.
 */
public final class ClearDataTimestampCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The id is taken from this record only when invokeSuspend runs, so a later change to the
     * record before the run is seen.
     */
    public final OrderData dataId;
    public final OrderViewModel viewModel;

    // As SyncSaveCallback builds it, to start as a launch block.
    public ClearDataTimestampCoroutine(OrderViewModel orderViewModel, OrderData orderData) {
        this(orderViewModel, orderData, null);
    }

    public ClearDataTimestampCoroutine(OrderViewModel orderViewModel, OrderData orderData, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.dataId = orderData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearDataTimestampCoroutine(this.viewModel, this.dataId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearDataTimestampCoroutine clearDataTimestampCoroutine = (ClearDataTimestampCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearDataTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, so no statement is acquired in that case.
        kotlin.ResultKt.throwOnFailure(result);
        DataDao dao = this.viewModel.database.myDataDao();
        String id = this.dataId.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // Stops with ClassCastException if myDataDao() hands back anything but an OrderDao.
        OrderDao daoImpl = (OrderDao) dao;
        RoomDatabase database = daoImpl.database;
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = daoImpl.markSyncedStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // bindString takes only a non-null string, so a null id goes in as SQL NULL; an id "o7" at
        // time T gives (1, T, "o7").
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // A throw here skips setTransactionSuccessful, so endTransaction rolls back and
                // the exception propagates.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement to the DAO even after a
            // failure, letting later acquires reuse it.
            statement.release(boundStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
