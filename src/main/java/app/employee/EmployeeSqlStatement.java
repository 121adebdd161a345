package app.employee;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Employee statements that work on all rows of a store; kind picks the SQL. */
public final class EmployeeSqlStatement extends SharedSQLiteStatement {
    public final int kind;

    public EmployeeSqlStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The only kind so far is 0.
        return "UPDATE employeedata SET name = ?,synced = 0 WHERE storeId = ?";
    }
}
