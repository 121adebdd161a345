/*
 * Executes the payment DAO's shared update statement for one key. Parameter 1 is bound to 1, and
 * parameter 2 to the key, or to SQL NULL when the key is null. invoke builds a new instance and
 * runs invokeSuspend straight through on the calling thread; it never suspends. The statement is
 * acquired, run inside a transaction that commits only when executeUpdateDelete returns without
 * throwing, and then released.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.orders.PaymentDao2;
import app.model.orders.PaymentUpdateStatement;

/**
 * Runs the payment DAO's keyed update statement with 1 and the given key inside a transaction.
 */
public final class DeactivatePayment extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String key;

    public DeactivatePayment(OrderViewModel orderViewModel, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeactivatePayment(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The view model and key are copied into a new instance, and the write completes before
        // Unit is returned.
        DeactivatePayment task = (DeactivatePayment) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed result is rethrown before the DAO is touched.
        kotlin.ResultKt.throwOnFailure(result);
        PaymentDao2 paymentDao = (PaymentDao2) this.viewModel.database.myPaymentDao();
        RoomDatabase db = (RoomDatabase) paymentDao.database;
        // Room check that this blocking call does not run within a suspending transaction.
        db.assertNotSuspendingTransaction();
        // This uses the payment DAO's soft-delete statement.
        SharedSQLiteStatement statement = (PaymentUpdateStatement) paymentDao.markDeletedStatement;
        SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        String key = this.key;
        // bindString is not given null, so a null key is bound as SQL NULL.
        if (key == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, key);
        }
        // The outer finally releases the statement on both success and failure so the shared
        // holder can reuse it.
        try {
            db.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Reached only if the update returns normally. An exception skips it, and
                // endTransaction then rolls back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(boundStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
