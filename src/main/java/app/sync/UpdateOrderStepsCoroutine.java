/*
 * Marks one order-steps row through the DAO's shared update statement. It binds 1, the current
 * time in milliseconds and the entry's id, then runs the statement once inside a Room transaction.
 * All of this runs as blocking calls in invokeSuspend, which has no suspension points, on whatever
 * thread the launching dispatcher gives. The DAO must be a StepsForOrdersDaoImpl; any other
 * implementation makes the cast throw ClassCastException.
 */
package app.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.storedata.StepsDataForOrder;
import app.db.storedata.StepsForOrdersDao;
import app.db.storedata.StepsForOrdersDaoImpl;
import app.model.orders.PaymentUpdateStatement;
import app.viewmodel.OrderViewModel;

public final class UpdateOrderStepsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    /**
     * Only its id is read, and only when the body runs, not at construction.
     */
    public final StepsDataForOrder entry;

    // As SyncSaveCallback builds it, to start as a launch block.
    public UpdateOrderStepsCoroutine(OrderViewModel orderViewModel, StepsDataForOrder stepsDataForOrder) {
        this(orderViewModel, stepsDataForOrder, null);
    }

    public UpdateOrderStepsCoroutine(OrderViewModel orderViewModel, StepsDataForOrder stepsDataForOrder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.entry = stepsDataForOrder;
    }

    /**
     * Ignores the first argument and rebuilds with the same view model and entry for the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateOrderStepsCoroutine(this.database, this.entry, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((UpdateOrderStepsCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        StepsForOrdersDao stepsForOrdersDao = this.database.database.myStepsForOrdersDao();
        String str = this.entry.getId();
        // Read once before binding, so the stored time is when the body ran, not when it was
        // launched.
        long jCurrentTimeMillis = System.currentTimeMillis();
        StepsForOrdersDaoImpl stepsForOrdersDaoImpl = (StepsForOrdersDaoImpl) stepsForOrdersDao;
        RoomDatabase roomDatabase = (RoomDatabase) stepsForOrdersDaoImpl.database;
        // Room's check that this blocking write is not made from inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (PaymentUpdateStatement) stepsForOrdersDaoImpl.markSyncedStatement;
        // Acquired before the try blocks, so release only ever runs for a statement that was
        // actually obtained.
        SupportSQLiteStatement statementAcquire = sharedSQLiteStatement.acquire();
        statementAcquire.bindLong(1, 1);
        statementAcquire.bindLong(2, jCurrentTimeMillis);
        // A null id binds SQL NULL to parameter 3, so bindString is never handed null.
        if (str == null) {
            statementAcquire.bindNull(3);
        } else {
            statementAcquire.bindString(3, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                statementAcquire.executeUpdateDelete();
                // Reached only if the update did not throw; without this mark, endTransaction
                // rolls the change back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Returns the shared statement for later reuse, even when the transaction or update
            // threw.
            sharedSQLiteStatement.release(statementAcquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
