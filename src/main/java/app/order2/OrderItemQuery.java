/*
 * Runs a Room query on the database held by a PaymentDao2 and maps each cursor row to a
 * ProductOrderData, returning the list typed as Object to fit Callable<Object>. call() opens the
 * cursor and looks up all fourteen column indexes once. It then reads each row, turning NULL text
 * into Java null and integer flags into booleans, and closes the cursor in finally. finalize()
 * releases the RoomSQLiteQuery, so the same bound query serves every call() until the object is
 * collected.
 */
package app.order2;

import app.model.orders.PaymentDao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"}) public final class OrderItemQuery implements Callable<Object> {
  // Only stores references; no query runs until call().
  public OrderItemQuery(PaymentDao2  __db,RoomSQLiteQuery query,int mode) {
    this.mode = mode;
    this.__db = __db;
    this.query = query;
  }

  @Override
  public final Object call() {
    // The cast assumes __db.database is a RoomDatabase and throws ClassCastException otherwise;
    // false returns the live cursor without copying it, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query((RoomDatabase) __db.database, query, false, null);
    // The try/finally closes the cursor even when a column lookup throws or a row fails to map.
    try {
      // Indexes are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing column, so the SQL must select all fourteen
      // columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The capacity matches the row count, so the list does not grow in the loop; an empty result
      // gives an empty list, not null.
      final List<ProductOrderData> _result = new ArrayList<ProductOrderData>(_cursor.getCount());
      // The cursor starts before the first row and moveToNext returns false after the last, so
      // each row is visited once.
      while (_cursor.moveToNext()) {
        final ProductOrderData _item;
        final String _tmpId;
        // SQL NULL becomes Java null; every text column below follows the same pattern.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        // price and count are kept as text as SQLite returns them; no numeric parsing happens
        // here.
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getString(_cursorIndexOfCount);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        // This flag has no null check; 0 maps to false and any nonzero value, such as 1 or 2, maps
        // to true.
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        // timestamp is read as a primitive long with no null check, unlike the text columns.
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        final boolean _tmpSynced;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_2 != 0;
        // Arguments are positional and mostly Strings, so their order must match the
        // ProductOrderData constructor exactly; a swap would still compile.
        _item = new ProductOrderData(_tmpId,_tmpStoreId,_tmpOrderId,_tmpPrice,_tmpCount,_tmpName,_tmpUnit,_tmpGroup,_tmpIsActive,_tmpDate,_tmpAdmin,_tmpTimestamp,_tmpDeleted,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The query is released only at collection, not after call(), so call() may run repeatedly
    // against the same bound query.
    query.release();
  }

  // Selects the query variant; every variant reads the same columns.
  public final int mode;

  // Owning DAO; call() casts its database field to a RoomDatabase and queries it.
  public final PaymentDao2 __db;

  // Holds the SQL and its bound arguments; this object keeps it until finalize releases it.
  public final RoomSQLiteQuery query;
}
