/*
 * Runs a Room query on the database held by a PaymentDao2 and maps each cursor row to a
 * ProductData, returning the list typed as Object to fit Callable<Object>. call() looks up ten
 * column indexes once, then reads each row, with NULL text becoming null and integer flags
 * becoming booleans. The cursor closes in finally, and finalize() releases the RoomSQLiteQuery, so
 * repeated call() runs reuse the same bound query.
 */
package app.product;

import app.model.orders.PaymentDao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"}) public final class ProductQuery implements Callable<Object> {
  // Only stores references; nothing is queried until call().
  public ProductQuery(PaymentDao2  __db,RoomSQLiteQuery query,int mode) {
    this.mode = mode;
    this.__db = __db;
    this.query = query;
  }

  @Override
  public final Object call() {
    // The cast requires __db.database to be a RoomDatabase; false returns the live cursor without
    // copying it, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query((RoomDatabase) __db.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so every
      // query passed in must select all ten of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is presized to the row count; zero rows give an empty list, never null.
      final List<ProductData> _result = new ArrayList<ProductData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductData _item;
        final String _tmpId;
        // NULL maps to Java null here and in each text column below.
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
        // price is kept as text, for example "9.99", exactly as SQLite returns it.
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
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
        // No null check; 0 maps to false and any nonzero value maps to true, the same as for
        // deleted and synced.
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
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
        // Arguments are positional and several share the String type, so their order must match
        // the ProductData constructor or fields silently swap.
        _item = new ProductData(_tmpId,_tmpStoreId,_tmpPrice,_tmpName,_tmpUnit,_tmpGroup,_tmpIsActive,_tmpTimestamp,_tmpDeleted,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a lookup or row mapping throws.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Released only at collection, so the query stays usable for any number of call() runs.
    query.release();
  }

  // Selects the query variant; every variant reads the same columns.
  public final int mode;

  // Supplies the database that call() casts and queries.
  public final PaymentDao2 __db;

  public final RoomSQLiteQuery query;
}
