/*
 * Binds five strings into the DAO's shared update statement and runs it in one write transaction,
 * returning Unit to fit Callable<Object>. call() acquires the statement and binds cid, oid, sid,
 * field and id to placeholders 1 through 5 in that order. It runs executeUpdateDelete between
 * begin and end transaction and releases the statement in an outer finally.
 */
package app.order2;

import kotlin.Unit;

import app.model.orders.PaymentDao2;

import app.model.orders.PaymentUpdateStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"}) public final class OrderItemUpdate implements Callable<Object> {
  // Values are stored as given; any of them may be null, and a null is bound as SQL NULL.
  public OrderItemUpdate(PaymentDao2  __db,String cid,String oid,String sid,String field,String id) {
    this.__db = __db;
    this.val$cid = cid;
    this.val$oid = oid;
    this.val$sid = sid;
    this.val$field = field;
    this.val$id = id;
  }

  @Override
  public final Object call() {
    final PaymentUpdateStatement _stmt = (PaymentUpdateStatement) __db.updateStatement;
    final RoomDatabase _db = (RoomDatabase) __db.database;
    // The statement comes from the DAO's shared updateStatement; the outer finally returns it
    // through release once execution begins.
    final SupportSQLiteStatement _stmtOnRoom = _stmt.acquire();
    // Indexes are 1-based and must follow the order of the statement's ? placeholders; for
    // example, id goes to index 5, the fifth placeholder.
    int _argIndex = 1;
    if (val$cid == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$cid);
    }
    _argIndex = 2;
    if (val$oid == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$oid);
    }
    _argIndex = 3;
    if (val$sid == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$sid);
    }
    _argIndex = 4;
    if (val$field == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$field);
    }
    _argIndex = 5;
    if (val$id == null) {
      ((SupportSQLiteStatement) _stmtOnRoom).bindNull(_argIndex);
    } else {
      ((SupportSQLiteStatement) _stmtOnRoom).bindString(_argIndex, val$id);
    }
    try {
      _db.beginTransaction();
      try {
        ((SupportSQLiteStatement) _stmtOnRoom).executeUpdateDelete();
        // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the update
        // back, so a failure leaves no partial change.
        _db.setTransactionSuccessful();
        // The affected-row count is discarded, so an update that matches no rows still returns
        // Unit.
        return Unit.INSTANCE;
      } finally {
        _db.endTransaction();
      }
    } finally {
      _stmt.release(_stmtOnRoom);
    }
  }

  public final PaymentDao2 __db;

  public final String val$cid;

  public final String val$oid;

  public final String val$sid;

  public final String val$field;

  public final String val$id;
}
