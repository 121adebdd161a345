/*
 * Binds the values captured at construction into the DAO's shared update statement, then runs it
 * in a transaction and returns Unit.INSTANCE. The statement is released back to its holder in an
 * outer finally, so the release happens even if binding-time work or the update throws.
 */
package app.db.storedata;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.orders.PaymentUpdateStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one bound update of an order step inside a transaction. Parameters bind by position 1 to 5:
 * date, done, admin, adminName, then the step id.
 */
public final class StoreDataUpdate implements Callable {
    /**
     * Supplies both the shared statement and the database, and each is cast on use.
     */
    public final StepsForOrdersDaoImpl holder;
    public final String date;
    public final boolean done;
    public final String admin;
    public final String adminName;
    public final String id;

    public StoreDataUpdate(StepsForOrdersDaoImpl dao, String date, boolean done, String admin, String adminName, String id) {
        this.holder = dao;
        this.date = date;
        this.done = done;
        this.admin = admin;
        this.adminName = adminName;
        this.id = id;
    }

    @Override
    public final Object call() {
        PaymentUpdateStatement paymentUpdateStatement = (PaymentUpdateStatement) this.holder.updateStatement;
        RoomDatabase roomDatabase = (RoomDatabase) this.holder.database;
        // All binding happens before the transaction starts.
        SupportSQLiteStatement acquire = paymentUpdateStatement.acquire();
        String str = this.date;
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // done is stored as 1 for true and 0 for false.
        acquire.bindLong(2, (long) (this.done ? 1 : 0));
        String str2 = this.admin;
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        String str3 = this.adminName;
        if (str3 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str3);
        }
        String str4 = this.id;
        if (str4 == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, str4);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marking success before endTransaction commits the change. If executeUpdateDelete
                // throws, this step is skipped and endTransaction rolls back.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            paymentUpdateStatement.release(acquire);
        }

    }
}
