/*
 * Runs the same delete sequence as DeleteDataLambda but against the steps DAO. invoke builds a
 * fresh instance through create, which copies the view model and key, and runs invokeSuspend. That
 * method binds 1 and the key, then runs the statement in one transaction before releasing it.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.employee.EmployeeDao2;
import app.model.orders.PaymentUpdateStatement;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the steps DAO's deleteStatement for key. Nothing here suspends, so the whole update
 * blocks whichever thread resumes this coroutine.
 */
public final class DeleteStepsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Second bind parameter; a null key binds SQL NULL instead of a string.
     */
    public final String key;
    public final OrderViewModel viewModel;

    public DeleteStepsLambda(OrderViewModel viewModel, String key, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance reuses this view model and key, so each invocation targets the same
        // key.
        return new DeleteStepsLambda(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteStepsLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the statement is touched.
        ResultKt.throwOnFailure(obj);
        EmployeeDao2 myStepsDao = (EmployeeDao2) this.viewModel.database.myStepsDao();
        RoomDatabase roomDatabase = myStepsDao.database;
        // Throws if a suspending Room transaction is active on this thread, which would clash with
        // the blocking transaction opened below.
        roomDatabase.assertNotSuspendingTransaction();
        // The statement object is shared with other users of this DAO, so it has to be released
        // after use.
        PaymentUpdateStatement paymentUpdateStatement = (PaymentUpdateStatement) myStepsDao.deleteStatement;
        SupportSQLiteStatement acquire = paymentUpdateStatement.acquire();
        // Parameter 1 is always bound to 1 for this delete.
        acquire.bindLong(1, 1);
        // Null needs bindNull because bindString does not take null.
        if (this.key == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, this.key);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Committing needs this call before endTransaction; an exception skips it and the
                // delete is rolled back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Outer finally releases the statement even if opening the transaction fails.
            paymentUpdateStatement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
