package app.product;

import app.unit.Unit;

import app.model.orders.PaymentDao2;

import app.model.orders.PaymentUpdateStatement;

import app.database.SqliteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"}) public final class ProductUpdate implements Callable<Object> {
  public ProductUpdate(PaymentDao2  __db,String id,String name,String price,String unit,boolean isActive,String id1) {
    this.__db = __db;
    this.val$id = id;
    this.val$name = name;
    this.val$price = price;
    this.val$unit = unit;
    this.val$isActive = isActive;
    this.val$id1 = id1;
  }

  @Override
  public final Object call() {
    // Borrows the DAO's shared update statement. The outer finally always returns it, even when
    // binding or the transaction throws.
    final PaymentUpdateStatement _stmt = (PaymentUpdateStatement) __db.updateStatement;
    final RoomDatabase _db = (RoomDatabase) __db.database;
    final SqliteStatement _stmtOnRoom = _stmt.acquire();
    // Positions 1 to 6 must follow the placeholder order in the statement's SQL. A null value
    // binds SQL NULL instead of failing.
    int _argIndex = 1;
    if (val$id == null) {
      ((SqliteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SqliteStatement) _stmtOnRoom).bindString(_argIndex, val$id);
    }
    _argIndex = 2;
    if (val$name == null) {
      ((SqliteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SqliteStatement) _stmtOnRoom).bindString(_argIndex, val$name);
    }
    _argIndex = 3;
    if (val$price == null) {
      ((SqliteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SqliteStatement) _stmtOnRoom).bindString(_argIndex, val$price);
    }
    _argIndex = 4;
    if (val$unit == null) {
      ((SqliteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SqliteStatement) _stmtOnRoom).bindString(_argIndex, val$unit);
    }
    _argIndex = 5;
    // The boolean is stored as an integer: true binds 1, false binds 0.
    final int _tmp = val$isActive ? 1 : 0;
    ((SqliteStatement) _stmtOnRoom).bindLong(_argIndex, _tmp);
    _argIndex = 6;
    if (val$id1 == null) {
      ((SqliteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SqliteStatement) _stmtOnRoom).bindString(_argIndex, val$id1);
    }
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the update back.
      _db.beginTransaction();
      try {
        ((SqliteStatement) _stmtOnRoom).executeUpdateDelete();
        _db.setTransactionSuccessful();
        // The affected-row count is discarded. Callers get Unit.INSTANCE even when no row matched.
        return Unit.INSTANCE;
      } finally {
        _db.endTransaction();
      }
    } finally {
      _stmt.release(_stmtOnRoom);
    }
  }

  public final PaymentDao2 __db;

  public final String val$id;

  public final String val$name;

  public final String val$price;

  public final String val$unit;

  public final boolean val$isActive;

  public final String val$id1;
}
