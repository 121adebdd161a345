/*
 * Writes value and key into the order DAO's progress statement and runs it once in a Room
 * transaction. The work happens directly in invokeSuspend, which never suspends. The DAO from the
 * view model's database is cast to OrderDao, and its database and shared statement are used
 * directly. The statement is always released, and the transaction is committed only when the
 * update returns normally.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.order.OrderDao;

/**
 * Coroutine body that runs the order DAO's progress statement, with value bound to parameter
 * 1 and key to parameter 2. Swapping the two would write the key into the value's slot.
 */
public final class UpdateEntryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    public final String key;
    public final String value;

    public UpdateEntryCoroutine(OrderViewModel orderViewModel, String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.key = str;
        this.value = str2;
    }

    /**
     * Ignores the first argument and rebinds the view model, key and value to the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateEntryCoroutine(this.database, this.key, this.value, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((UpdateEntryCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        OrderDao orderDao = (OrderDao) this.database.database.myDataDao();
        // Copied to locals before binding; either may be null, which binds SQL NULL rather than a
        // string.
        String str = this.value;
        String str2 = this.key;
        RoomDatabase roomDatabase = orderDao.database;
        // Room's check that this blocking write is not made inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = orderDao.progressStatement;
        // Acquired before any try block, so release never runs for a statement that was not
        // obtained.
        SupportSQLiteStatement statementAcquire = sharedSQLiteStatement.acquire();
        if (str == null) {
            statementAcquire.bindNull(1);
        } else {
            statementAcquire.bindString(1, str);
        }
        if (str2 == null) {
            statementAcquire.bindNull(2);
        } else {
            statementAcquire.bindString(2, str2);
        }
        // Release sits in the outer finally, so the shared statement goes back even if
        // beginTransaction itself throws.
        try {
            roomDatabase.beginTransaction();
            try {
                statementAcquire.executeUpdateDelete();
                // Without this mark, endTransaction rolls the update back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(statementAcquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
