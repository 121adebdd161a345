package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.employee.EmployeeDao2;
import app.model.orders.PaymentUpdateStatement;

/**
 * Sets the message of the step templates of the store with the given id (statement 18 of the
 * steps DAO, "UPDATE stepsdata SET message = ?,synced = 0 WHERE storeId = ?") inside a
 * transaction; the rows are marked unsynced.
 */
public final class MessageUpdateTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String id;
    public final String message;

    public MessageUpdateTask(OrderViewModel orderViewModel, String id, String message, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.id = id;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MessageUpdateTask(this.viewModel, this.id, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy's body directly and returns unit.
        MessageUpdateTask task = (MessageUpdateTask) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The steps DAO builds this statement without keeping it, so it is built here on the same
        // database.
        EmployeeDao2 stepsDao = (EmployeeDao2) this.viewModel.database.myStepsDao();
        RoomDatabase db = stepsDao.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = new PaymentUpdateStatement(db, 18);
        SupportSQLiteStatement boundStatement = statement.acquire();
        if (this.message == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, this.message);
        }
        if (this.id == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, this.id);
        }
        try {
            db.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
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
