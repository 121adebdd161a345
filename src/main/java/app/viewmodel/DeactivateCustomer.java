/*
 * Executes the customer DAO's shared update statement for one key. Parameter 1 is always bound to
 * 1, and parameter 2 is bound to the key, or to SQL NULL when the key is null. invoke builds a
 * fresh instance and runs invokeSuspend directly, which never suspends. The statement is acquired
 * from, and released back to, the DAO's SharedSQLiteStatement. The update is committed only if
 * executeUpdateDelete returns without throwing.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.customer.CustomerDaoImpl;
import app.customer.UpdateSqlStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs the customer DAO's keyed update statement with 1 and the given key inside a transaction.
 */
public final class DeactivateCustomer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String key;

    public DeactivateCustomer(OrderViewModel orderViewModel, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeactivateCustomer(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model and key into a new instance bound to the continuation. The
        // update therefore runs on the calling thread before invoke returns Unit.
        DeactivateCustomer task = (DeactivateCustomer) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed result before any database work starts.
        kotlin.ResultKt.throwOnFailure(result);
        CustomerDaoImpl customerDao = (CustomerDaoImpl) this.viewModel.database.myCustomerDao();
        RoomDatabase db = (RoomDatabase) customerDao.database;
        // Room's check that this blocking write is not being made from inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        // This is the customer DAO's soft-delete statement, shared across calls until released.
        SharedSQLiteStatement statement = (UpdateSqlStatement) customerDao.deleteStatement;
        SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        String key = this.key;
        // bindString is never handed null. A null key is bound explicitly as SQL NULL instead.
        if (key == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, key);
        }
        // The outer finally returns the statement to the shared holder even if beginTransaction or
        // the update throws, so later acquire calls can reuse it.
        try {
            db.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Reached only when the update returns normally. If the update throws,
                // endTransaction rolls the change back.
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
