/*
 * Gives Room-backed access to employee and steps rows. The constructor builds the adapters and
 * shared statements that other classes read from its public fields. The two query methods bind
 * their arguments into a pooled RoomSQLiteQuery and pass it, wrapped in a callable, to
 * CoroutinesRoom.createFlow. That Flow runs the callable when collected and again whenever the
 * named table changes. EmployeeQueryCallable reads database from here, and UpdateEmployeeCallable
 * reads database and updateStatement, so these fields are state shared across the package.
 */
package app.employee;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.customer.InsertAdapter;
import app.customer.UpdateSqlStatement;
import app.model.orders.PaymentUpdateStatement;
import app.steps.StepsDao;
import kotlinx.coroutines.flow.Flow;

public final class EmployeeDao2 implements EmployeeDao, StepsDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter employeeInsertionAdapter;

  public final EntityInsertionAdapter storeInsertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public final SharedSQLiteStatement updateStatement;

  public final SharedSQLiteStatement markSyncedStatement;

  public final SharedSQLiteStatement clearStatement;

  // The variant selects which set of adapters and statements is built; some statements are
  // constructed without being kept.
  public EmployeeDao2(final RoomDatabase database, int variant) {
    // Only 1 picks the first set; every other value, including 0, falls to default. Each branch
    // must assign all seven final fields before it returns.
    switch (variant) {
      case 1:
        this.database = database;
        this.employeeInsertionAdapter = new InsertAdapter(database, 13);
        this.storeInsertionAdapter = new InsertAdapter(database, 14);
        new PaymentUpdateStatement(database, 18);
        new PaymentUpdateStatement(database, 19);
        this.updateStatement = new PaymentUpdateStatement(database, 20);
        new PaymentUpdateStatement(database, 21);
        this.deleteStatement = new PaymentUpdateStatement(database, 22);
        new PaymentUpdateStatement(database, 23);
        this.markSyncedStatement = new PaymentUpdateStatement(database, 24);
        this.clearStatement = new PaymentUpdateStatement(database, 17);
        return;
      default:
        this.database = database;
        this.employeeInsertionAdapter = new InsertAdapter(database, 2);
        this.storeInsertionAdapter = new InsertAdapter(database, 3);
        new EmployeeSqlStatement(database, 0);
        new UpdateSqlStatement(database, 4);
        new UpdateSqlStatement(database, 5);
        this.updateStatement = new UpdateSqlStatement(database, 6);
        this.deleteStatement = new UpdateSqlStatement(database, 7);
        this.markSyncedStatement = new UpdateSqlStatement(database, 8);
        this.clearStatement = new UpdateSqlStatement(database, 9);
        return;
    }
  }

  @Override
  public Flow observeEmployeesByName(final String name, final String storeId) {
    final String _sql = "SELECT * FROM employeedata WHERE name = ?  AND deleted = 0 AND storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"employeedata"}, new EmployeeQueryCallable(this, _statement, 2));
  }

  @Override
  public Flow getStepsByStore(final String storeId) {
    // Soft-deleted rows are excluded and rows come in ascending rank order; a null storeId binds
    // NULL and matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stepsdata WHERE storeId = ? AND deleted = 0 ORDER BY rank ASC", 1);
    if (storeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, storeId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"stepsdata"}, new app.steps.StepsQueryCallable(this, _statement, 0));
  }
}
