/*
 * Runs a prepared Room query against the customer DAO's database and turns the cursor into a
 * result chosen by queryType. Types 0 and 1 map every row to a CustomerData list and keep the
 * query acquired after call, releasing it only in finalize. Any other type reads one integer and
 * releases the query at once. The cursor is closed on every path, including when a column lookup
 * throws.
 */
package app.customer;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CustomerQueryTask implements Callable {
    /**
     * Selects the result shape: 0 and 1 build a customer list, any other value a single nullable
     * Integer; it also decides whether call or finalize releases statement.
     */
    public final int queryType;
    public final CustomerDaoImpl dao;
    /**
     * Already bound query; this task owns its release, done in call's finally for the scalar type
     * and in finalize for the list types.
     */
    public final RoomSQLiteQuery statement;

    public CustomerQueryTask(CustomerDaoImpl dao, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    // Column indexes are resolved by name once, before the loop, and
                    // getColumnIndexOrThrow fails fast if the result set lacks any of the eleven
                    // expected columns.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int instagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagram");
                    // Presized to the row count; an empty result yields an empty list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text columns map SQL NULL to Java null through the isNull check instead
                        // of reading the cell.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        // Flags are stored as integers; any non-zero value reads as true.
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        // instagram is read inline as the last constructor argument, after the two
                        // flags.
                        list.add(new CustomerData(id, storeId, name, phone, email, address, gender, timestamp, deleted, synced, cursor.isNull(instagramIndex) ? null : cursor.getString(instagramIndex)));
                    }
                    return list;
                } finally {
                    // Closing here frees only the cursor; the query stays acquired for finalize to
                    // release.
                    cursor.close();
                }
            }
            // Identical to type 0 line for line, so a change to the column mapping must be made in
            // both branches.
            case 1: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int instagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagram");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        list.add(new CustomerData(id, storeId, name, phone, email, address, gender, timestamp, deleted, synced, cursor.isNull(instagramIndex) ? null : cursor.getString(instagramIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    // Yields null when the result has no rows or its first column is NULL;
                    // otherwise the first row's first column as an Integer, e.g. a single row
                    // holding 7 returns 7.
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    // Released right after one use, so a task of this type must not be called a
                    // second time.
                    this.statement.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Mirrors call: the list types release their query here since call left it acquired; the
        // scalar type already released it and only defers to Object.finalize.
        switch (this.queryType) {
            case 0:
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
