/*
 * Runs the order DAO's shared delete statement with a key and a value, as a coroutine body tied to
 * the view model. Unlike the update tasks, it reuses the statement object held on the DAO rather
 * than building a new one. invokeSuspend acquires that statement, binds the value and then the
 * key, and executes it in a transaction, releasing it in a finally. create copies store, key and
 * value into a fresh instance, and invoke chains create into invokeSuspend.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.order.OrderDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveDataEntryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel store;
    public final String key;
    public final String value;

    public RemoveDataEntryTask(OrderViewModel store, String key, String value, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, completion);
        this.store = store;
        this.key = key;
        this.value = value;
    }


    @Override
    public final Continuation create(Object obj, Continuation completion) {
        String key = this.key;
        String value = this.value;
        return new RemoveDataEntryTask(store, key, value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RemoveDataEntryTask) create(scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine resumed with a failure, so the delete never runs after an
        // earlier error.
        ResultKt.throwOnFailure(result);

        OrderDao dataDao = (OrderDao) store.database.myDataDao();
        RoomDatabase db = dataDao.database;
        // Fails fast when called inside a suspending Room transaction, since the blocking
        // transaction below is opened directly.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = dataDao.deleteStatement;
        // acquire lends the DAO's cached statement; it must be released before another caller can
        // reuse that cached instance.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Parameter 1 is the value, parameter 2 the key
        String value = this.value;
        // Null inputs are bound as SQL NULL through bindNull rather than passed to bindString.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        String key = this.key;
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        // The outer finally always releases the statement, even if beginTransaction throws. The
        // inner finally ends the transaction, which commits only if the delete reached
        // setTransactionSuccessful.
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        // The deleted-row count is discarded, so deleting nothing and deleting several rows look
        // the same to the caller.
        return Unit.INSTANCE;
    }
}
