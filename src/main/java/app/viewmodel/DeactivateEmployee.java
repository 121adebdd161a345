/*
 * Executes the employee DAO's shared update statement for one key, binding 1 to parameter 1 and
 * the key, or SQL NULL, to parameter 2. invoke makes a fresh instance and runs invokeSuspend to
 * completion on the calling thread, without suspending. Acquire and release of the statement
 * bracket a transaction, which is committed only if executeUpdateDelete returns normally.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.customer.UpdateSqlStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.employee.EmployeeDao2;

/**
 * Runs the employee DAO's keyed update statement with 1 and the given key inside a transaction.
 */
public final class DeactivateEmployee extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String key;

    public DeactivateEmployee(OrderViewModel orderViewModel, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.key = key;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeactivateEmployee(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model and key into a new instance. invokeSuspend finishes the
        // write before Unit is returned.
        DeactivateEmployee task = (DeactivateEmployee) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, so nothing is written in that case.
        kotlin.ResultKt.throwOnFailure(result);
        EmployeeDao2 employeeDao = (EmployeeDao2) this.viewModel.database.myEmployeeDao();
        RoomDatabase db = employeeDao.database;
        // Room's guard against issuing this blocking write from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (UpdateSqlStatement) employeeDao.deleteStatement;
        SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        String key = this.key;
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (key == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, key);
        }
        // The release in the outer finally runs whether the transaction succeeds or throws,
        // keeping the shared statement reusable.
        try {
            db.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                // Only a normal return from the update reaches this line. Otherwise endTransaction
                // discards the change.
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
