/*
 * Marks one steps row through the DAO's shared update statement. It binds 1, the current time in
 * milliseconds and the steps object's id, then executes once inside a Room transaction. Every call
 * is blocking and there are no suspension points, so the write runs on the launching dispatcher's
 * thread. The DAO is cast to EmployeeDao2, and any other implementation throws ClassCastException.
 */
package app.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.employee.EmployeeDao2;
import app.model.orders.PaymentUpdateStatement;
import app.steps.StepsDao;
import app.steps.StepsData;
import app.viewmodel.OrderViewModel;

public final class UpdateStepsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    /**
     * Only getId is called on it, and only when the body runs.
     */
    public final StepsData steps;

    // As SyncSaveCallback builds it, to start as a launch block.
    public UpdateStepsCoroutine(OrderViewModel orderViewModel, StepsData stepsData) {
        this(orderViewModel, stepsData, null);
    }

    public UpdateStepsCoroutine(OrderViewModel orderViewModel, StepsData stepsData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.steps = stepsData;
    }

    /**
     * Ignores the first argument and rebuilds with the same view model and steps for the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateStepsCoroutine(this.database, this.steps, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((UpdateStepsCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        StepsDao stepsDao = this.database.database.myStepsDao();
        String str = this.steps.getId();
        // Read once, so parameter 2 holds the moment the body ran.
        long jCurrentTimeMillis = System.currentTimeMillis();
        EmployeeDao2 employeeDao2 = (EmployeeDao2) stepsDao;
        RoomDatabase roomDatabase = employeeDao2.database;
        // Room's check that this blocking write is not made inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (PaymentUpdateStatement) employeeDao2.markSyncedStatement;
        // Acquired outside the try blocks, so release runs only for a statement that was obtained.
        SupportSQLiteStatement statementAcquire = sharedSQLiteStatement.acquire();
        statementAcquire.bindLong(1, 1);
        statementAcquire.bindLong(2, jCurrentTimeMillis);
        // A null id becomes SQL NULL rather than reaching bindString.
        if (str == null) {
            statementAcquire.bindNull(3);
        } else {
            statementAcquire.bindString(3, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                statementAcquire.executeUpdateDelete();
                // Only reached when the update returned normally; otherwise endTransaction
                // discards the change.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Hands the shared statement back even if beginning, running or ending the transaction
            // threw.
            sharedSQLiteStatement.release(statementAcquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
