/*
 * Turns the result of an employeedata query into EmployeeData objects, serving as the callable
 * behind a Room Flow. The owning DAO supplies the database, and the pooled query already carries
 * its bound arguments. Each call() runs that query, resolves the nineteen column positions by
 * name, converts the needed rows field by field and closes the cursor before returning. The mode
 * chosen at construction decides whether the result is a list of all rows or the first row alone.
 * The query object outlives each call and goes back to Room's pool only in finalize.
 */
package app.employee;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Can run many times on one instance, since a Flow re-invokes it after each table change; call()
 * changes none of the fields, so every run reads the same query with the same arguments.
 */
public final class EmployeeQueryCallable implements Callable {
  // 0 and 1 read every row into a list; any other value reads only the first row, or null
  public final int mode;

  /**
   * Used only for its database, which every branch of call() queries.
   */
  public final EmployeeDao2 dao;

  /**
   * Owned by this object from construction on. call() reuses it on every run and only finalize
   * returns it to the pool, so it must not be released elsewhere while the callable may still be
   * invoked.
   */
  public final RoomSQLiteQuery query;

  /**
   * Only stores the arguments; no query runs until call(). observeEmployeesByName passes mode 2,
   * which reaches the single-row branch.
   */
  public EmployeeQueryCallable(EmployeeDao2 dao, RoomSQLiteQuery query, int mode) {
    this.mode = mode;
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    switch (this.mode) {
      case 0: {
        // Runs the query on the DAO's database with no cancellation signal. The cursor is opened
        // outside the try because there is nothing to close if this call itself fails.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
          // Positions are looked up once per call, before any row is read. getColumnIndexOrThrow
          // throws if a column is absent, so a query that lacks any of these nineteen names fails
          // here instead of producing partial objects; the employeedata query in EmployeeDao2 uses
          // SELECT * to supply them all.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfEmployee");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCanInsertOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canInsertOrders");
          final int _cursorIndexOfCanDeleteOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canDeleteOrders");
          final int _cursorIndexOfCanManageProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "canManageProducts");
          final int _cursorIndexOfCanSeeOrdersCreatedByOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeOrdersCreatedByOthers");
          final int _cursorIndexOfCanSeeCustomerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeCustomerInfo");
          final int _cursorIndexOfCanManagePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "canManagePayments");
          final int _cursorIndexOfCanSeePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeePayments");
          final int _cursorIndexOfCanSeeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeSteps");
          final int _cursorIndexOfCanManageSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "canManageSteps");
          final int _cursorIndexOfCanEditOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canEditOrders");
          final int _cursorIndexOfCanSendMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "canSendMessages");
          final int _cursorIndexOfCanSearchInData = CursorUtil.getColumnIndexOrThrow(_cursor, "canSearchInData");
          // Capacity comes from the row count so the list does not grow while filling; zero rows
          // leave an empty list, which is returned as is, never null.
          final List<EmployeeData> _result = new ArrayList<EmployeeData>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and reports
          // whether a row remains; each pass builds one EmployeeData.
          while (_cursor.moveToNext()) {
            final EmployeeData _item;
            final String _tmpId;
            // The four text columns are tested with isNull first so that SQL NULL reaches
            // EmployeeData as Java null.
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameOfEmployee;
            if (_cursor.isNull(_cursorIndexOfNameOfEmployee)) {
              _tmpNameOfEmployee = null;
            } else {
              _tmpNameOfEmployee = _cursor.getString(_cursorIndexOfNameOfEmployee);
            }
            final long _tmpTimestamp;
            // Read without a null check, so this column is treated as always holding a number.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpDeleted;
            // Booleans are stored as integers and any non-zero value reads as true: 1 gives true,
            // 0 gives false, and 2 would also give true. The same rule applies to all fourteen
            // flag columns read here.
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            final boolean _tmpSynced;
            _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
            final boolean _tmpCanInsertOrders;
            _tmpCanInsertOrders = _cursor.getInt(_cursorIndexOfCanInsertOrders) != 0;
            final boolean _tmpCanDeleteOrders;
            _tmpCanDeleteOrders = _cursor.getInt(_cursorIndexOfCanDeleteOrders) != 0;
            final boolean _tmpCanManageProducts;
            _tmpCanManageProducts = _cursor.getInt(_cursorIndexOfCanManageProducts) != 0;
            final boolean _tmpCanSeeOrdersCreatedByOthers;
            _tmpCanSeeOrdersCreatedByOthers = _cursor.getInt(_cursorIndexOfCanSeeOrdersCreatedByOthers) != 0;
            final boolean _tmpCanSeeCustomerInfo;
            _tmpCanSeeCustomerInfo = _cursor.getInt(_cursorIndexOfCanSeeCustomerInfo) != 0;
            final boolean _tmpCanManagePayments;
            _tmpCanManagePayments = _cursor.getInt(_cursorIndexOfCanManagePayments) != 0;
            final boolean _tmpCanSeePayments;
            _tmpCanSeePayments = _cursor.getInt(_cursorIndexOfCanSeePayments) != 0;
            final boolean _tmpCanSeeSteps;
            _tmpCanSeeSteps = _cursor.getInt(_cursorIndexOfCanSeeSteps) != 0;
            final boolean _tmpCanManageSteps;
            _tmpCanManageSteps = _cursor.getInt(_cursorIndexOfCanManageSteps) != 0;
            final boolean _tmpCanEditOrders;
            _tmpCanEditOrders = _cursor.getInt(_cursorIndexOfCanEditOrders) != 0;
            final boolean _tmpCanSendMessages;
            _tmpCanSendMessages = _cursor.getInt(_cursorIndexOfCanSendMessages) != 0;
            final boolean _tmpCanSearchInData;
            _tmpCanSearchInData = _cursor.getInt(_cursorIndexOfCanSearchInData) != 0;
            // Arguments are positional, so this order must match the EmployeeData constructor's
            // parameters exactly; swapping two flags would still compile and would move a
            // permission into the wrong field.
            _item = new EmployeeData(_tmpId,_tmpStoreId,_tmpName,_tmpNameOfEmployee,_tmpTimestamp,_tmpDeleted,_tmpSynced,_tmpCanInsertOrders,_tmpCanDeleteOrders,_tmpCanManageProducts,_tmpCanSeeOrdersCreatedByOthers,_tmpCanSeeCustomerInfo,_tmpCanManagePayments,_tmpCanSeePayments,_tmpCanSeeSteps,_tmpCanManageSteps,_tmpCanEditOrders,_tmpCanSendMessages,_tmpCanSearchInData);
            _result.add(_item);
          }
          // Returning inside the try still runs the finally block, so the cursor closes only after
          // the list is fully built.
          return _result;
        } finally {
          // Closing in finally frees the cursor on every path, including when a column lookup or a
          // conversion throws.
          _cursor.close();
        }
      }
      // Reads the cursor exactly as mode 0 does and also returns a list, so a caller gets the same
      // result whether it passes 0 or 1.
      case 1: {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
          // The same nineteen-column lookup as mode 0; a schema change has to be mirrored in all
          // three branches.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfEmployee");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCanInsertOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canInsertOrders");
          final int _cursorIndexOfCanDeleteOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canDeleteOrders");
          final int _cursorIndexOfCanManageProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "canManageProducts");
          final int _cursorIndexOfCanSeeOrdersCreatedByOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeOrdersCreatedByOthers");
          final int _cursorIndexOfCanSeeCustomerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeCustomerInfo");
          final int _cursorIndexOfCanManagePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "canManagePayments");
          final int _cursorIndexOfCanSeePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeePayments");
          final int _cursorIndexOfCanSeeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeSteps");
          final int _cursorIndexOfCanManageSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "canManageSteps");
          final int _cursorIndexOfCanEditOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canEditOrders");
          final int _cursorIndexOfCanSendMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "canSendMessages");
          final int _cursorIndexOfCanSearchInData = CursorUtil.getColumnIndexOrThrow(_cursor, "canSearchInData");
          // Pre-sized from the row count, as in mode 0.
          final List<EmployeeData> _result = new ArrayList<EmployeeData>(_cursor.getCount());
          // Builds one EmployeeData per row, in the order the cursor yields them.
          while (_cursor.moveToNext()) {
            final EmployeeData _item;
            final String _tmpId;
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameOfEmployee;
            if (_cursor.isNull(_cursorIndexOfNameOfEmployee)) {
              _tmpNameOfEmployee = null;
            } else {
              _tmpNameOfEmployee = _cursor.getString(_cursorIndexOfNameOfEmployee);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            final boolean _tmpSynced;
            _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
            final boolean _tmpCanInsertOrders;
            _tmpCanInsertOrders = _cursor.getInt(_cursorIndexOfCanInsertOrders) != 0;
            final boolean _tmpCanDeleteOrders;
            _tmpCanDeleteOrders = _cursor.getInt(_cursorIndexOfCanDeleteOrders) != 0;
            final boolean _tmpCanManageProducts;
            _tmpCanManageProducts = _cursor.getInt(_cursorIndexOfCanManageProducts) != 0;
            final boolean _tmpCanSeeOrdersCreatedByOthers;
            _tmpCanSeeOrdersCreatedByOthers = _cursor.getInt(_cursorIndexOfCanSeeOrdersCreatedByOthers) != 0;
            final boolean _tmpCanSeeCustomerInfo;
            _tmpCanSeeCustomerInfo = _cursor.getInt(_cursorIndexOfCanSeeCustomerInfo) != 0;
            final boolean _tmpCanManagePayments;
            _tmpCanManagePayments = _cursor.getInt(_cursorIndexOfCanManagePayments) != 0;
            final boolean _tmpCanSeePayments;
            _tmpCanSeePayments = _cursor.getInt(_cursorIndexOfCanSeePayments) != 0;
            final boolean _tmpCanSeeSteps;
            _tmpCanSeeSteps = _cursor.getInt(_cursorIndexOfCanSeeSteps) != 0;
            final boolean _tmpCanManageSteps;
            _tmpCanManageSteps = _cursor.getInt(_cursorIndexOfCanManageSteps) != 0;
            final boolean _tmpCanEditOrders;
            _tmpCanEditOrders = _cursor.getInt(_cursorIndexOfCanEditOrders) != 0;
            final boolean _tmpCanSendMessages;
            _tmpCanSendMessages = _cursor.getInt(_cursorIndexOfCanSendMessages) != 0;
            final boolean _tmpCanSearchInData;
            _tmpCanSearchInData = _cursor.getInt(_cursorIndexOfCanSearchInData) != 0;
            _item = new EmployeeData(_tmpId,_tmpStoreId,_tmpName,_tmpNameOfEmployee,_tmpTimestamp,_tmpDeleted,_tmpSynced,_tmpCanInsertOrders,_tmpCanDeleteOrders,_tmpCanManageProducts,_tmpCanSeeOrdersCreatedByOthers,_tmpCanSeeCustomerInfo,_tmpCanManagePayments,_tmpCanSeePayments,_tmpCanSeeSteps,_tmpCanManageSteps,_tmpCanEditOrders,_tmpCanSendMessages,_tmpCanSearchInData);
            _result.add(_item);
          }
          // Empty results give an empty list here too, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // Any mode other than 0 and 1 lands here, including 2 from observeEmployeesByName.
      default: {
        // Opens a fresh cursor on every call, just like the list modes.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameOfEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfEmployee");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCanInsertOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canInsertOrders");
          final int _cursorIndexOfCanDeleteOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canDeleteOrders");
          final int _cursorIndexOfCanManageProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "canManageProducts");
          final int _cursorIndexOfCanSeeOrdersCreatedByOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeOrdersCreatedByOthers");
          final int _cursorIndexOfCanSeeCustomerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeCustomerInfo");
          final int _cursorIndexOfCanManagePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "canManagePayments");
          final int _cursorIndexOfCanSeePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeePayments");
          final int _cursorIndexOfCanSeeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "canSeeSteps");
          final int _cursorIndexOfCanManageSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "canManageSteps");
          final int _cursorIndexOfCanEditOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "canEditOrders");
          final int _cursorIndexOfCanSendMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "canSendMessages");
          final int _cursorIndexOfCanSearchInData = CursorUtil.getColumnIndexOrThrow(_cursor, "canSearchInData");
          final EmployeeData _result;
          // moveToFirst returns false when the query found no rows, which leads to null below.
          // When several rows match, only the first is converted and the rest stay unread; the
          // employeedata query has no ORDER BY, so SQLite decides which row comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameOfEmployee;
            if (_cursor.isNull(_cursorIndexOfNameOfEmployee)) {
              _tmpNameOfEmployee = null;
            } else {
              _tmpNameOfEmployee = _cursor.getString(_cursorIndexOfNameOfEmployee);
            }
            final long _tmpTimestamp;
            // As in the list branches, timestamp and the flags are read without null checks.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            final boolean _tmpSynced;
            _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
            final boolean _tmpCanInsertOrders;
            _tmpCanInsertOrders = _cursor.getInt(_cursorIndexOfCanInsertOrders) != 0;
            final boolean _tmpCanDeleteOrders;
            _tmpCanDeleteOrders = _cursor.getInt(_cursorIndexOfCanDeleteOrders) != 0;
            final boolean _tmpCanManageProducts;
            _tmpCanManageProducts = _cursor.getInt(_cursorIndexOfCanManageProducts) != 0;
            final boolean _tmpCanSeeOrdersCreatedByOthers;
            _tmpCanSeeOrdersCreatedByOthers = _cursor.getInt(_cursorIndexOfCanSeeOrdersCreatedByOthers) != 0;
            final boolean _tmpCanSeeCustomerInfo;
            _tmpCanSeeCustomerInfo = _cursor.getInt(_cursorIndexOfCanSeeCustomerInfo) != 0;
            final boolean _tmpCanManagePayments;
            _tmpCanManagePayments = _cursor.getInt(_cursorIndexOfCanManagePayments) != 0;
            final boolean _tmpCanSeePayments;
            _tmpCanSeePayments = _cursor.getInt(_cursorIndexOfCanSeePayments) != 0;
            final boolean _tmpCanSeeSteps;
            _tmpCanSeeSteps = _cursor.getInt(_cursorIndexOfCanSeeSteps) != 0;
            final boolean _tmpCanManageSteps;
            _tmpCanManageSteps = _cursor.getInt(_cursorIndexOfCanManageSteps) != 0;
            final boolean _tmpCanEditOrders;
            _tmpCanEditOrders = _cursor.getInt(_cursorIndexOfCanEditOrders) != 0;
            final boolean _tmpCanSendMessages;
            _tmpCanSendMessages = _cursor.getInt(_cursorIndexOfCanSendMessages) != 0;
            final boolean _tmpCanSearchInData;
            _tmpCanSearchInData = _cursor.getInt(_cursorIndexOfCanSearchInData) != 0;
            // Uses the same positional argument order as the list branches.
            _result = new EmployeeData(_tmpId,_tmpStoreId,_tmpName,_tmpNameOfEmployee,_tmpTimestamp,_tmpDeleted,_tmpSynced,_tmpCanInsertOrders,_tmpCanDeleteOrders,_tmpCanManageProducts,_tmpCanSeeOrdersCreatedByOthers,_tmpCanSeeCustomerInfo,_tmpCanManagePayments,_tmpCanSeePayments,_tmpCanSeeSteps,_tmpCanManageSteps,_tmpCanEditOrders,_tmpCanSendMessages,_tmpCanSearchInData);
          } else {
            // No row yields null rather than an exception, so the Flow can emit null for an
            // employee that is missing or marked deleted.
            _result = null;
          }
          // The finally block still closes the cursor after this return.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
  }

  @Override
  public final void finalize() {
    this.query.release();
  }
}
