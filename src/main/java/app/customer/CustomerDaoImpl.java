package app.customer;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed access to customer rows. The adapters and statements are built once and shared by
 * the tasks that take this object.
 */
public final class CustomerDaoImpl implements CustomerDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertCustomerAdapter;

    public final EntityInsertionAdapter insertCustomerListAdapter;

    // name, phone, address, email, gender, instagram, id
    public final SharedSQLiteStatement updateStatement;

    // deleted, id
    public final SharedSQLiteStatement deleteStatement;

    // synced, timestamp, id
    public final SharedSQLiteStatement markSyncedStatement;

    public final SharedSQLiteStatement clearStatement;

    public CustomerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertCustomerAdapter = new InsertAdapter(database, 0);
        this.insertCustomerListAdapter = new InsertAdapter(database, 1);
        this.updateStatement = new UpdateSqlStatement(database, 0);
        this.deleteStatement = new UpdateSqlStatement(database, 1);
        this.markSyncedStatement = new UpdateSqlStatement(database, 2);
        this.clearStatement = new UpdateSqlStatement(database, 3);
    }

    @Override
    public Flow<List<CustomerData>> getCustomersByStore(final String storeId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CustomerData WHERE storeId = ? AND deleted = 0", 1);
        if (storeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeId);
        }
        return (Flow) CoroutinesRoom.createFlow(database, false, new String[]{"CustomerData"}, new CustomerQueryTask(this, _statement, 1));
    }

    /**
     * The store's customer with this phone that is not deleted, or null when there is none (an
     * order for a new phone then adds its customer). Blocks, so call it off the main thread.
     */
    @SuppressWarnings("unchecked")
    public CustomerData findById(final String storeId, final String phone) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CustomerData WHERE storeId = ? AND phone = ? AND deleted = 0 LIMIT 1", 2);
        _statement.bindString(1, storeId);
        _statement.bindString(2, phone);
        database.assertNotSuspendingTransaction();
        try {
            final List<CustomerData> rows = (List<CustomerData>) new CustomerQueryTask(this, _statement, 0).call();
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            _statement.release();
        }
    }
}
