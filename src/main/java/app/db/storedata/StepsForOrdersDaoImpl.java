package app.db.storedata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.customer.InsertAdapter;
import app.model.orders.PaymentUpdateStatement;

/**
 * Room-backed access to the steps of orders. The adapter and statements are built once and shared
 * by the tasks that take this object.
 */
public final class StepsForOrdersDaoImpl implements StepsForOrdersDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    // date, done, admin, adminName, id
    public final SharedSQLiteStatement updateStatement;

    // synced, timestamp, id
    public final SharedSQLiteStatement markSyncedStatement;

    public final SharedSQLiteStatement clearStatement;

    public StepsForOrdersDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 15);
        this.updateStatement = new PaymentUpdateStatement(database, 26);
        this.markSyncedStatement = new PaymentUpdateStatement(database, 29);
        this.clearStatement = new StoreDataStatement(database, 0);
    }
}
