/*
 * Deletes rows through the data DAO's delete statement for one key, all in a single transaction on
 * the thread that runs the coroutine. Parameter 1 always gets the value 1, and parameter 2 gets
 * the key, or SQL NULL when the key is null.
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
import kotlinx.coroutines.CoroutineScope;

public final class DeleteDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound to the second statement parameter; null is allowed and binds NULL.
     */
    public final String key;
    public final OrderViewModel viewModel;

    public DeleteDataLambda(OrderViewModel orderViewModel, String str, Continuation os) {
        super(2, os);
        this.viewModel = orderViewModel;
        this.key = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation<?> os) {
        // Carries both the view model and the key into the new instance, so every launch deletes
        // for the same key.
        return new DeleteDataLambda(this.viewModel, this.key, os);
    }

    @Override
    public final Object invoke(Object obj, Object os) {
        return ((DeleteDataLambda) create((CoroutineScope) obj, (Continuation) os)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any statement is acquired.
        ResultKt.throwOnFailure(obj);
        OrderDao myDataDao = (OrderDao) viewModel.database.myDataDao();
        RoomDatabase roomDatabase = myDataDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = myDataDao.deleteStatement;
        SupportSQLiteStatement bClause = sharedSQLiteStatement.acquire();
        // SQLite parameter indexes start at 1; this first one is fixed for every call.
        bClause.bindLong(1, 1);
        String str = key;
        // bindString would reject null, so a null key is bound through bindNull instead.
        if (str == null) {
            bClause.bindNull(2);
        } else {
            bClause.bindString(2, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                bClause.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                // If executeUpdateDelete throws, the transaction ends without being marked
                // successful and rolls back.
                roomDatabase.endTransaction();
            }
        } finally {
            // Runs even when the transaction fails, so the shared statement returns to the DAO for
            // the next caller.
            sharedSQLiteStatement.release(bClause);
        }
        return Unit.INSTANCE;
    }
}
