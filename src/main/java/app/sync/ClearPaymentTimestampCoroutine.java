/*
 * Marks one payment row as synced in the local Room database, from a coroutine body with no
 * suspension points. invoke gets a fresh instance from create and runs invokeSuspend once. That
 * reads the id from the held PaymentRecord and stamps the current time. It casts the PaymentDao to
 * PaymentDao2 for its database and markSyncedStatement fields, binds the values and runs the
 * update inside one transaction. Unit is the only result; the updated row count is dropped.
 */
package app.sync;

import app.customer.UpdateSqlStatement;
import app.model.orders.PaymentDao;
import app.model.orders.PaymentDao2;
import app.model.orders.PaymentRecord;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearPaymentTimestampCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * getId() on this record is called only when invokeSuspend runs.
     */
    public final PaymentRecord paymentId;
    public final OrderViewModel viewModel;

    // As SyncSaveCallback builds it, to start as a launch block.
    public ClearPaymentTimestampCoroutine(OrderViewModel orderViewModel, PaymentRecord paymentRecord) {
        this(orderViewModel, paymentRecord, null);
    }

    public ClearPaymentTimestampCoroutine(OrderViewModel orderViewModel, PaymentRecord paymentRecord, kotlin.coroutines.Continuation continuation) {
        // The 2 passed up is the lambda's arity, for Function2's scope and continuation.
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.paymentId = paymentRecord;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearPaymentTimestampCoroutine(this.viewModel, this.paymentId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearPaymentTimestampCoroutine clearPaymentTimestampCoroutine = (ClearPaymentTimestampCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearPaymentTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, so no statement is acquired in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        PaymentDao dao = this.viewModel.database.myPaymentDao();
        String id = this.paymentId.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // A PaymentDao that is not a PaymentDao2 makes this cast throw ClassCastException.
        PaymentDao2 daoImpl = (PaymentDao2) dao;
        RoomDatabase database = (RoomDatabase) daoImpl.database;
        // Room's check that this blocking write isn't being made from within a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = (UpdateSqlStatement) daoImpl.markSyncedStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // A null id binds as SQL NULL, since bindString takes only a non-null string; id "p2" at
        // time T yields (1, T, "p2").
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // On a throw, setTransactionSuccessful is skipped and endTransaction rolls back;
                // the exception then leaves invokeSuspend.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally gives the statement back to its DAO even if the
            // update failed.
            statement.release(boundStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
