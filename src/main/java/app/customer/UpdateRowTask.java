/*
 * Updates one customer row's editable fields through the DAO's shared update statement: each field
 * is bound to its position, null as SQL NULL, and the statement runs inside a transaction. The
 * statement is released after the transaction ends, whether the update succeeds or throws, and the
 * task returns Unit.INSTANCE.
 */
package app.customer;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateRowTask implements Callable {
    public final CustomerDaoImpl dao;
    public final String name;
    public final String number;
    public final String address;
    public final String email;
    public final String gender;
    public final String instagram;
    /**
     * Row key, bound last so it fills the WHERE placeholder.
     */
    public final String onlyID;

    public UpdateRowTask(CustomerDaoImpl dao, String name, String number, String address, String email, String gender, String instagram, String onlyID) {
        this.dao = dao;
        this.name = name;
        this.number = number;
        this.address = address;
        this.email = email;
        this.gender = gender;
        this.instagram = instagram;
        this.onlyID = onlyID;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The seven bind positions line up with the placeholders of UpdateSqlStatement type 0:
        // name, phone, address, email, gender, instagram, then id in the WHERE clause; reordering
        // either side silently writes fields into the wrong columns.
        SharedSQLiteStatement updateSqlStatement = (UpdateSqlStatement) this.dao.updateStatement;
        RoomDatabase appRoomDatabase = (RoomDatabase) this.dao.database;
        SupportSQLiteStatement statement = updateSqlStatement.acquire();
        String name = this.name;
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        String number = this.number;
        if (number == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, number);
        }
        String address = this.address;
        if (address == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, address);
        }
        String email = this.email;
        if (email == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, email);
        }
        String gender = this.gender;
        if (gender == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, gender);
        }
        String instagram = this.instagram;
        if (instagram == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, instagram);
        }
        String onlyID = this.onlyID;
        if (onlyID == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, onlyID);
        }
        try {
            // The transaction opens only after all seven values are bound; if executeUpdateDelete
            // throws, it ends without being marked successful and the update is rolled back.
            appRoomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                appRoomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                appRoomDatabase.endTransaction();
            }
        } finally {
            // Marks the shared statement free again for the next acquire.
            updateSqlStatement.release(statement);
        }
    }
}
