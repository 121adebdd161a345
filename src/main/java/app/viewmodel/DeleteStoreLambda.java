/*
 * Runs the store DAO's delete statement for one key inside a single transaction, with the same
 * binding as the data and steps deletes: 1 for parameter 1, and the key or NULL for parameter 2.
 * create copies the view model and key into a fresh instance for each launch.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.settings.StoreDaoImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteStoreLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound as the second parameter; null binds SQL NULL.
     */
    public final String key;
    public final OrderViewModel viewModel;

    public DeleteStoreLambda(OrderViewModel viewModel, String key, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a separate instance holding this view model and key.
        return new DeleteStoreLambda(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteStoreLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StoreDaoImpl myStoreDao = (StoreDaoImpl) this.viewModel.database.myStoreDao();
        RoomDatabase roomDatabase = myStoreDao.database;
        // Throws if called inside a suspending Room transaction, since the transaction opened
        // below blocks the thread.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = myStoreDao.deleteStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // The first parameter gets the constant 1 on every call.
        acquire.bindLong(1, 1);
        // bindString does not take null, so a null key goes through bindNull.
        if (this.key == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, this.key);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Skipped when executeUpdateDelete throws, so endTransaction then rolls back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the statement back even if the transaction
            // could not start.
            sharedSQLiteStatement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
