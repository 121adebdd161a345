/*
 * Runs a Room query against the DAO's database and turns each cursor row into a StepsDataForOrder,
 * returning them as an ArrayList. The kind field picks a branch in both call() and finalize(), but
 * the two branches as written do the same column lookup, mapping and cleanup. call() closes its
 * cursor but never releases the query, so the same instance can run call() again. The query goes
 * back to Room only in finalize().
 */
package app.db.storedata;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Uses the raw Callable type, so call() returns Object and callers must cast the result to a list.
 */
public final class MessageListQuery implements Callable {
    /**
     * Only 0 selects the first branch; any other value falls to the default branch.
     */
    public final int kind;
    /**
     * Its database field is cast to RoomDatabase on each call.
     */
    public final StepsForOrdersDaoImpl db;
    /**
     * Owned by this object until finalize() releases it.
     */
    public final RoomSQLiteQuery query;

    public MessageListQuery(StepsForOrdersDaoImpl formLambdas, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.db = formLambdas;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Passing false asks Room not to copy the cursor into memory, and null supplies no
                // cancellation signal.
                Cursor query = DBUtil.query((RoomDatabase) this.db.database, this.query, false, null);
                try {
                    // Column indexes are resolved once by name before the loop.
                    // getColumnIndexOrThrow throws if any of these thirteen columns is missing, so
                    // the SQL must select every one of them.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "storeId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "orderId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "rank");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "message");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "admin");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "done");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "synced");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "shared");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "adminName");
                    // Sized to the row count; a query with no rows returns an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each text column is checked with isNull first, so a SQL NULL becomes a
                        // Java null.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // rank has no null check, so a NULL rank reads as 0 through getInt.
                        int i = query.getInt(columnIndexOrThrow4);
                        String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        boolean z = true;
                        // Integer flags become booleans where any nonzero value is true, so 2
                        // reads as true and 0 as false. The shared flag follows the same rule by
                        // starting z at true and clearing it on 0.
                        boolean z2 = query.getInt(columnIndexOrThrow9) != 0;
                        // timestamp is read with no null check, so a NULL value reads as 0.
                        long j = query.getLong(columnIndexOrThrow10);
                        boolean z3 = query.getInt(columnIndexOrThrow11) != 0;
                        if (query.getInt(columnIndexOrThrow12) == 0) {
                            z = false;
                        }
                        // Arguments must follow the StepsDataForOrder constructor order: id,
                        // storeId, orderId, rank, name, message, date, admin, done, timestamp,
                        // synced, shared, adminName. Several adjacent parameters are Strings or
                        // booleans, so a swap would still compile.
                        arrayList.add(new StepsDataForOrder(string, string2, string3, i, string4, string5, string6, string7, z2, j, z3, z, query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if a lookup or the constructor throws. The query
                    // itself stays alive for later calls.
                    query.close();
                }
            default:
                // Reached for every kind other than 0, and mirrors the case 0 mapping exactly.
                Cursor query2 = DBUtil.query((RoomDatabase) this.db.database, this.query, false, null);
                try {
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "storeId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "orderId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "rank");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "message");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "date");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "admin");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "done");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "timestamp");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "synced");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "shared");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "adminName");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String string8 = query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14);
                        String string9 = query2.isNull(columnIndexOrThrow15) ? null : query2.getString(columnIndexOrThrow15);
                        String string10 = query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16);
                        int i2 = query2.getInt(columnIndexOrThrow17);
                        String string11 = query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18);
                        String string12 = query2.isNull(columnIndexOrThrow19) ? null : query2.getString(columnIndexOrThrow19);
                        String string13 = query2.isNull(columnIndexOrThrow20) ? null : query2.getString(columnIndexOrThrow20);
                        String string14 = query2.isNull(columnIndexOrThrow21) ? null : query2.getString(columnIndexOrThrow21);
                        boolean z4 = true;
                        boolean z5 = query2.getInt(columnIndexOrThrow22) != 0;
                        long j2 = query2.getLong(columnIndexOrThrow23);
                        boolean z6 = query2.getInt(columnIndexOrThrow24) != 0;
                        if (query2.getInt(columnIndexOrThrow25) == 0) {
                            z4 = false;
                        }
                        // Same argument order as the case 0 branch.
                        arrayList2.add(new StepsDataForOrder(string8, string9, string10, i2, string11, string12, string13, string14, z5, j2, z6, z4, query2.isNull(columnIndexOrThrow26) ? null : query2.getString(columnIndexOrThrow26)));
                    }
                    return arrayList2;
                } finally {
                    // Closes only the cursor, as in case 0.
                    query2.close();
                }
            }
        }

    /**
     * Hands the query back to Room's pool. Because this runs only when the object is garbage
     * collected, when the release happens depends on the garbage collector.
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
