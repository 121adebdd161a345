/*
 * Performs the step update without any suspension point: invokeSuspend runs the whole write at
 * once, so there is no label field and invoke ignores its result and returns Unit. It reads the
 * current Parse user, binds five values to the DAO's shared update statement and runs it in a
 * blocking database transaction.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.storedata.StepsForOrdersDaoImpl;
import com.parse.ParseUser;

/**
 * Writes a step of an order as done or undone: its date, done flag and the signed-in user who did
 * it (admin is the user's e-mail, as SampleOrderSeeder writes it, adminName its user name); the row is marked unsynced.
 */
public final class UpdateStepsForOrder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String stepId;
    public final String date;
    public final boolean done;

    public UpdateStepsForOrder(OrderViewModel orderViewModel, String stepId, String date, boolean done, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.stepId = stepId;
        this.date = date;
        this.done = done;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateStepsForOrder(this.viewModel, this.stepId, this.date, this.done, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UpdateStepsForOrder task = (UpdateStepsForOrder) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        StepsForOrdersDaoImpl dao = this.viewModel.getStepsForOrdersDao();
        RoomDatabase database = dao.database;
        // Room throws here if the current coroutine context holds a suspending transaction, since
        // the blocking beginTransaction below must not be opened inside one.
        database.assertNotSuspendingTransaction();
        ParseUser user = ParseUser.getCurrentUser();
        // With no signed-in user, or one whose e-mail or user name is null, empty strings are
        // bound instead, so the update still runs.
        String admin = user != null && user.getEmail() != null ? user.getEmail() : "";
        String adminName = user != null && user.getUsername() != null ? user.getUsername() : "";
        SharedSQLiteStatement statement = dao.updateStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        // Indexes 1 to 5 follow the order date, done, admin, adminName, stepId; a null date is
        // stored as an empty string and done as 1 or 0.
        stmt.bindString(1, this.date == null ? "" : this.date);
        stmt.bindLong(2, this.done ? 1L : 0L);
        stmt.bindString(3, admin);
        stmt.bindString(4, adminName);
        stmt.bindString(5, this.stepId);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
        return kotlin.Unit.INSTANCE;
    }
}
