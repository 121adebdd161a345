/*
 * Marks one store row through the store DAO's shared update statement. It binds 1, the current
 * time in milliseconds and the store's id, then runs the update once in a Room transaction. The
 * whole body is blocking with no suspension point, so it runs on the launching dispatcher's
 * thread. The DAO is cast to StoreDaoImpl, and any other implementation throws ClassCastException.
 */
package app.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.settings.StoreDao;
import app.model.settings.StoreDaoImpl;
import app.model.settings.StoreData;
import app.viewmodel.OrderViewModel;

public final class UpdateStoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    /**
     * Only its id is read, when the body runs rather than at construction.
     */
    public final StoreData store;

    // As SyncSaveCallback builds it, to start as a launch block.
    public UpdateStoreCoroutine(OrderViewModel orderViewModel, StoreData storeData) {
        this(orderViewModel, storeData, null);
    }

    public UpdateStoreCoroutine(OrderViewModel orderViewModel, StoreData storeData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.store = storeData;
    }

    /**
     * Ignores the first argument and rebuilds with the same view model and store for the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateStoreCoroutine(this.database, this.store, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((UpdateStoreCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        StoreDao storeDao = this.database.database.myStoreDao();
        String str = this.store.getId();
        // Read once, so the bound time is when this body ran.
        long jCurrentTimeMillis = System.currentTimeMillis();
        StoreDaoImpl storeDaoImpl = (StoreDaoImpl) storeDao;
        RoomDatabase roomDatabase = storeDaoImpl.database;
        // Room's check that this blocking write is not made from a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = storeDaoImpl.markSyncedStatement;
        // Acquired before the try blocks, so the finally only releases a statement that exists.
        SupportSQLiteStatement statementAcquire = sharedSQLiteStatement.acquire();
        statementAcquire.bindLong(1, 1);
        statementAcquire.bindLong(2, jCurrentTimeMillis);
        // A null id binds SQL NULL instead of being passed to bindString.
        if (str == null) {
            statementAcquire.bindNull(3);
        } else {
            statementAcquire.bindString(3, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                statementAcquire.executeUpdateDelete();
                // Skipped if the update throws, so endTransaction then rolls back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Returns the shared statement for reuse whether or not the write succeeded.
            sharedSQLiteStatement.release(statementAcquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
