/*
 * Writes one employee's two names and seven permission flags, together with an id, through the
 * DAO's shared update statement. call() binds the ten fields in a fixed order, runs the statement
 * inside a transaction on the DAO's database, and then hands the statement back to the DAO.
 */
package app.employee;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the shared update statement once with ten bound values. It returns Unit.INSTANCE, so
 * callers see only completion and never a row count.
 */
public final class UpdateEmployeeCallable implements Callable {
  public final EmployeeDao2 dao;

  public final String name;

  public final String nameOfEmployee;

  public final boolean canInsertOrders;

  public final boolean canDeleteOrders;

  public final boolean canEditOrders;

  public final boolean canManagePayments;

  public final boolean canManageSteps;

  public final boolean canSendMessages;

  public final boolean canManageProducts;

  public final String employeeId;

  public UpdateEmployeeCallable(EmployeeDao2 dao, String name, String nameOfEmployee,
      boolean canInsertOrders, boolean canDeleteOrders, boolean canEditOrders,
      boolean canManagePayments, boolean canManageSteps, boolean canSendMessages,
      boolean canManageProducts, String employeeId) {
    this.dao = dao;
    this.name = name;
    this.nameOfEmployee = nameOfEmployee;
    this.canInsertOrders = canInsertOrders;
    this.canDeleteOrders = canDeleteOrders;
    this.canEditOrders = canEditOrders;
    this.canManagePayments = canManagePayments;
    this.canManageSteps = canManageSteps;
    this.canSendMessages = canSendMessages;
    this.canManageProducts = canManageProducts;
    this.employeeId = employeeId;
  }

  @Override
  public final Object call() {
    // The shared statement is acquired per call and released in the outer finally, so it returns
    // to the DAO even when starting the transaction or running the update throws.
    final SupportSQLiteStatement _stmt = this.dao.updateStatement.acquire();
    // Positions 1 to 10 must line up with the placeholders of the SQL behind updateStatement: two
    // names, seven flags, then the id.
    int _argIndex = 1;
    if (this.name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, this.name);
    }
    _argIndex = 2;
    if (this.nameOfEmployee == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, this.nameOfEmployee);
    }
    _argIndex = 3;
    // Flags bind as integers, true as 1 and false as 0, which matches how EmployeeQueryCallable
    // reads any non-zero value as true.
    _stmt.bindLong(_argIndex, this.canInsertOrders ? 1L : 0L);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, this.canDeleteOrders ? 1L : 0L);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, this.canEditOrders ? 1L : 0L);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, this.canManagePayments ? 1L : 0L);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, this.canManageSteps ? 1L : 0L);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, this.canSendMessages ? 1L : 0L);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, this.canManageProducts ? 1L : 0L);
    _argIndex = 10;
    // A null id binds NULL rather than throwing.
    if (this.employeeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, this.employeeId);
    }
    try {
      // setTransactionSuccessful must come before endTransaction for the write to commit; if
      // executeUpdateDelete throws, that call is skipped and endTransaction rolls the transaction
      // back.
      this.dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.dao.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        this.dao.database.endTransaction();
      }
    } finally {
      this.dao.updateStatement.release(_stmt);
    }
  }
}
