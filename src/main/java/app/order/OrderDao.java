package app.order;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.customer.InsertAdapter;
import app.customer.UpdateSqlStatement;
import app.db.storedata.StepsDataForOrder;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed access to order rows. The adapters and statements are built once and shared by the
 * tasks that take this object.
 */
public final class OrderDao implements DataDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter __insertAdapterOfOrderData;

    public final EntityInsertionAdapter __insertAdapterOfProductOrderData;

    public final EntityInsertionAdapter __insertAdapterOfStepsDataForOrder;

    // The fourteen edited fields, then id
    public final SharedSQLiteStatement updateStatement;

    // deleted, id
    public final SharedSQLiteStatement deleteStatement;

    // synced, timestamp, id
    public final SharedSQLiteStatement markSyncedStatement;

    public final SharedSQLiteStatement clearStatement;

    // status, id
    public final SharedSQLiteStatement statusStatement;

    // progress, id
    public final SharedSQLiteStatement progressStatement;

    public OrderDao(RoomDatabase database) {
        this.database = database;
        this.__insertAdapterOfOrderData = new InsertAdapter(database, 4);
        this.__insertAdapterOfProductOrderData = new InsertAdapter(database, 5);
        this.__insertAdapterOfStepsDataForOrder = new InsertAdapter(database, 6);
        this.updateStatement = new UpdateSqlStatement(database, 18);
        this.deleteStatement = new UpdateSqlStatement(database, 14);
        this.markSyncedStatement = new UpdateSqlStatement(database, 15);
        this.clearStatement = new UpdateSqlStatement(database, 20);
        this.statusStatement = new UpdateSqlStatement(database, 21);
        this.progressStatement = new UpdateSqlStatement(database, 23);
    }

    @Override
    public Object insertOrderOrUpdate(final OrderData order, final List<StepsDataForOrder> steps,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If either insert throws, endTransaction rolls both back.
                database.beginTransaction();
                try {
                    __insertAdapterOfOrderData.insert(order);
                    __insertAdapterOfStepsDataForOrder.insert(steps);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /** Sets the order's status text, e.g. its current step's name; blocks, so call it off the main thread. */
    public void setOrderText(final String orderId, final String text) {
        update(statusStatement, text, orderId);
    }

    /** Sets the order's deleted column to [deleted] (deleteStatement) and marks it unsynced; blocks, so call it off the main thread. */
    public void delete(final String deleted, final String orderId) {
        update(deleteStatement, deleted, orderId);
    }

    /** Runs [statement] with its two arguments in a transaction. */
    private void update(final SharedSQLiteStatement statement, final String first, final String second) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (first == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, first);
        }
        if (second == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, second);
        }
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    @Override
    public Flow<List<OrderData>> getOrdersByStore(final String storeId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orderdata WHERE storeId = ? AND deleted = 0 ORDER BY id DESC", 1);
        if (storeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeId);
        }
        return (Flow) CoroutinesRoom.createFlow(database, false, new String[]{"orderdata"}, new OrderQueryCallable(this, _statement, 0));
    }
}
