/*
 * Takes the data DAO, cast to OrderDao, and executes its shared delete statement. Parameter 1 is
 * bound to 1, and parameter 2 to the key, or to SQL NULL when the key is null. invoke builds a
 * fresh instance and runs invokeSuspend directly on the calling thread, without suspending. The
 * statement is acquired, run inside a transaction that commits only if executeUpdateDelete returns
 * normally, and released afterwards.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.order.OrderDao;

/**
 * Marks the order with the given key deleted (the data DAO's keyed delete statement, with 1) inside
 * a transaction.
 */
public final class DeleteByKey extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String key;

    public DeleteByKey(OrderViewModel orderViewModel, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteByKey(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model and key into a new instance. The write is finished before
        // Unit is returned.
        DeleteByKey task = (DeleteByKey) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumed result so that nothing is written.
        kotlin.ResultKt.throwOnFailure(result);
        OrderDao orderDao = (OrderDao) this.viewModel.database.myDataDao();
        RoomDatabase db = orderDao.database;
        // Room's check that this blocking write is not made from within a suspending transaction.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = orderDao.deleteStatement;
        SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        String key = this.key;
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (key == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, key);
        }
        // The outer finally returns the statement to its shared holder on both success and
        // failure.
        try {
            db.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Reached only when the update returns normally. An exception leaves the
                // transaction unmarked, so endTransaction rolls it back.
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
