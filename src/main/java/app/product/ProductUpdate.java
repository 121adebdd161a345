/*
 * Binds a product's name, unit, group, price, active flag and id into the DAO's shared update
 * statement and runs it in one write transaction, returning Unit to fit Callable<Object>. call()
 * acquires the statement and fills placeholders 1 through 6 in that order, storing the boolean as
 * an integer. It runs executeUpdateDelete between begin and end transaction and releases the
 * statement in an outer finally.
 */
package app.product;

import kotlin.Unit;

import app.model.orders.PaymentDao2;

import app.model.orders.PaymentUpdateStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"}) public final class ProductUpdate implements Callable<Object> {
  // Strings may be null and are then bound as SQL NULL; isActive is primitive, so it always has a
  // value.
  public ProductUpdate(PaymentDao2  __db,String name,String unit,String group,String price,boolean isActive,String id) {
    this.__db = __db;
    this.val$name = name;
    this.val$unit = unit;
    this.val$group = group;
    this.val$price = price;
    this.val$isActive = isActive;
    this.val$id = id;
  }

  @Override
  public final Object call() {
    final PaymentUpdateStatement _stmt = (PaymentUpdateStatement) __db.updateStatement;
    final RoomDatabase _db = (RoomDatabase) __db.database;
    // The statement comes from the DAO's shared updateStatement and goes back through release in
    // the outer finally once execution starts.
    final SupportSQLiteStatement _stmtOnRoom = _stmt.acquire();
    // Indexes are 1-based and must follow the placeholder order in the SQL, so name is the first ?
    // and id the sixth.
    int _argIndex = 1;
    if (val$name == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$name);
    }
    _argIndex = 2;
    if (val$unit == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$unit);
    }
    _argIndex = 3;
    if (val$group == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$group);
    }
    _argIndex = 4;
    if (val$price == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$price);
    }
    _argIndex = 5;
    // SQLite has no boolean type, so true is bound as 1 and false as 0; the query classes read any
    // nonzero value back as true.
    final int _tmp = val$isActive ? 1 : 0;
    ((SupportSQLiteStatement) _stmtOnRoom).bindLong(_argIndex, _tmp);
    _argIndex = 6;
    if (val$id == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$id);
    }
    try {
      _db.beginTransaction();
      try {
        ((SupportSQLiteStatement) _stmtOnRoom).executeUpdateDelete();
        // Skipped if the update throws, so endTransaction rolls it back instead of committing.
        _db.setTransactionSuccessful();
        // The row count is dropped; updating zero rows still returns Unit.
        return Unit.INSTANCE;
      } finally {
        _db.endTransaction();
      }
    } finally {
      _stmt.release(_stmtOnRoom);
    }
  }

  public final PaymentDao2 __db;

  public final String val$name;

  public final String val$unit;

  public final String val$group;

  public final String val$price;

  public final boolean val$isActive;

  public final String val$id;
}
