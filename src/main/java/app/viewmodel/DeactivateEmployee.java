package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.customer.UpdateSqlStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.employee.EmployeeDao2;

/**
 * Runs the employee DAO's keyed update statement with 1 and the given key inside a transaction.
 */
public final class DeactivateEmployee extends L1.j_2 implements S1.e_2 {
    public final OrderViewModel viewModel;
    public final String key;

    public DeactivateEmployee(OrderViewModel orderViewModel, String key, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.key = key;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new DeactivateEmployee(this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy's body directly and returns unit.
        DeactivateEmployee task = (DeactivateEmployee) create(scope, (J1.d_2) continuation);
        F1.l_2 unit = F1.l_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineState = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        EmployeeDao2 employeeDao = (EmployeeDao2) this.viewModel.database.myEmployeeDao();
        RoomDatabase db = employeeDao.database;
        // This Room check runs before acquire, so a failure here leaves nothing to release.
        db.assertNotSuspendingTransaction();
        // This is the employee DAO's shared update statement; each acquire must be matched by a
        // release.
        SharedSQLiteStatement statement = (UpdateSqlStatement) employeeDao.deleteStatement;
        SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        String key = this.key;
        // A null key is bound with bindNull and never passed to bindString.
        if (key == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, key);
        }
        // The statement is released even when the transaction throws. Only a run that reaches
        // setTransactionSuccessful commits.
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
        return F1.l_2.a;
    }
}
