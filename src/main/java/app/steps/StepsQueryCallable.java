/*
 * Runs the Room query given at construction against the dao's database and turns the whole result
 * into a list of StepsData in one pass. It resolves each column's index once and then reads every
 * row through those indexes. The query is not released when call() returns, so the same callable
 * can be called again with the same bound query.
 */
package app.steps;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.employee.EmployeeDao2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a stepsdata query to a StepsData, reading the nine columns by name.
 */
public final class StepsQueryCallable implements Callable<Object> {
    // Selects the query variant; every variant reads the same columns.
    public final int mode;

    /**
     * Only its database is read, as the connection the query runs against.
     */
    public final EmployeeDao2 dao;

    /**
     * Owned by this callable and released only in finalize(), so every call() reuses it.
     */
    public final RoomSQLiteQuery query;

    public StepsQueryCallable(EmployeeDao2 dao, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // No cancellation signal is passed (null), so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Throws if any of the nine columns is missing from the result, before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            // Sized to the row count; an empty result gives an empty list, never null.
            final List<StepsData> _result = new ArrayList<StepsData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Flags are stored as integers and any non-zero value reads as true, so 2 gives
                // true; the argument order must match StepsData's constructor.
                _result.add(new StepsData(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfStoreId),
                        _cursor.getInt(_cursorIndexOfRank), _cursor.getString(_cursorIndexOfName),
                        _cursor.getString(_cursorIndexOfMessage), _cursor.getLong(_cursorIndexOfTimestamp),
                        _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getInt(_cursorIndexOfSynced) != 0,
                        _cursor.getInt(_cursorIndexOfShared) != 0));
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws, so the cursor is never left open.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Released only when collected, so a Room flow can run call() again with the same query.
        query.release();
    }
}
