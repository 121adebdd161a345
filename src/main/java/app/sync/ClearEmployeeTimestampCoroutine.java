/*
 * Marks one employee row as synced in the local Room database, from a coroutine body that never
 * suspends. invoke creates a new instance and runs invokeSuspend on it once. That reads the id
 * from the held EmployeeData, takes the current time, and casts the EmployeeDao to EmployeeDao2 to
 * reach its database and markSyncedStatement fields. The bound update then runs in its own
 * transaction. Only Unit comes back; the row count is dropped.
 */
package app.sync;

import app.customer.UpdateSqlStatement;
import app.employee.EmployeeDao;
import app.employee.EmployeeDao2;
import app.employee.EmployeeData;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearEmployeeTimestampCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The record is held whole; getId() is called on it when invokeSuspend runs.
     */
    public final EmployeeData employeeId;
    public final OrderViewModel viewModel;

    // As SyncSaveCallback builds it, to start as a launch block.
    public ClearEmployeeTimestampCoroutine(OrderViewModel orderViewModel, EmployeeData employeeData) {
        this(orderViewModel, employeeData, null);
    }

    public ClearEmployeeTimestampCoroutine(OrderViewModel orderViewModel, EmployeeData employeeData, kotlin.coroutines.Continuation continuation) {
        // Arity 2 covers the scope and continuation that invoke passes to create.
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.employeeId = employeeData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ClearEmployeeTimestampCoroutine(this.viewModel, this.employeeId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearEmployeeTimestampCoroutine clearEmployeeTimestampCoroutine = (ClearEmployeeTimestampCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearEmployeeTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows here, before any database access.
        kotlin.ResultKt.throwOnFailure(result);
        EmployeeDao dao = this.viewModel.database.myEmployeeDao();
        String id = this.employeeId.getId();
        long currentTimeMillis = System.currentTimeMillis();
        // myEmployeeDao() must return an EmployeeDao2, or this cast throws ClassCastException.
        EmployeeDao2 daoImpl = (EmployeeDao2) dao;
        RoomDatabase database = daoImpl.database;
        // Room's check that this blocking write isn't being made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = (UpdateSqlStatement) daoImpl.markSyncedStatement;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // A null id is bound as SQL NULL because bindString takes only a non-null string; id "e3"
        // at time T binds (1, T, "e3").
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // An exception here skips setTransactionSuccessful, so endTransaction rolls the
                // update back before the exception leaves.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally returns the shared statement to its DAO on success and on failure
            // alike.
            statement.release(boundStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
