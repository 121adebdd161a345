/*
 * Runs a prepared RoomSQLiteQuery against the dao's database and turns every result row into a
 * PaymentRecord, returning them as an ArrayList. The list is empty when no rows match. The kind
 * field picks between two branches whose code is identical, so every kind yields the same mapping.
 * The task keeps the query after call returns and releases it only from finalize, so call can run
 * repeatedly with the same bound arguments until the task is collected.
 */
package app.model.orders;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PaymentQueryTask implements Callable {
    public final int kind;
    public final PaymentDao2 dao;
    /**
     * Once finalize releases this query, Room may reuse the same object for another query with
     * other arguments, so nothing may touch it afterwards.
     */
    public final RoomSQLiteQuery query;

    public PaymentQueryTask(PaymentDao2 dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both kinds read the same paymentdata columns into PaymentRecord lists
        switch (this.kind) {
            case 0: {
                // With maybeCopy false the live cursor is read rather than a copy held in memory.
                // No cancellation signal is passed, so a long scan cannot be cancelled from here.
                Cursor cursorQuery = DBUtil.query((RoomDatabase) this.dao.database, this.query, false, null);
                try {
                    // Each lookup throws IllegalArgumentException if its column is absent, so a
                    // query missing any of the twelve columns fails before reading a row. Columns
                    // are found by name, so extra columns are ignored and their order in the
                    // SELECT does not matter.
                    int columnIndexOrThrow  = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "storeId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orderId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customerName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "details");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "amount");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "admin");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "synced");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleted");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "method");
                    // The list is presized to the row count; zero rows give an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // isNull is checked first because Cursor.getString on a NULL is
                        // implementation-defined; the check makes a SQL NULL always become a Java
                        // null.
                        String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string5 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string6 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        String string7 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                        String string8 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                        // synced and deleted are stored as integers: 0 is false and any other
                        // value, such as 1 or 2, is true. Unlike the string columns there is no
                        // NULL check, so the result for a NULL rests on what getInt returns.
                        boolean z = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                        boolean z2 = cursorQuery.getInt(columnIndexOrThrow10) != 0;
                        // timestamp goes into a primitive long, so it has no null state either.
                        long j = cursorQuery.getLong(columnIndexOrThrow11);
                        String string9 = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                        // Arguments follow the lookup order, with method last after timestamp. A
                        // change to PaymentRecord's parameter order must be mirrored here, because
                        // the eight leading strings share one type and a swap would still compile.
                        arrayList.add(new PaymentRecord(string, string2, string3, string4, string5, string6, string7, string8, z, z2, j, string9));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or a row mapping
                    // throws.
                    cursorQuery.close();
                }
            }
            // This branch is reached for every kind other than 0, including negatives, and mirrors
            // case 0 line for line.
            default: {
                Cursor cursorQuery = DBUtil.query((RoomDatabase) this.dao.database, this.query, false, null);
                try {
                    int columnIndexOrThrow  = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "storeId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orderId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "customerName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "details");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "amount");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "admin");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "synced");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleted");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "method");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    // The per-row mapping is the same as above: nullable strings, integer flags
                    // read as booleans, and a long timestamp.
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string5 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string6 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        String string7 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                        String string8 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                        boolean z = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                        boolean z2 = cursorQuery.getInt(columnIndexOrThrow10) != 0;
                        long j = cursorQuery.getLong(columnIndexOrThrow11);
                        String string9 = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                        arrayList.add(new PaymentRecord(string, string2, string3, string4, string5, string6, string7, string8, z, z2, j, string9));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed on every exit path, as in case 0.
                    cursorQuery.close();
                }
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims the task; both branches release the query, so kind
     * makes no difference here.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
