package app.order;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.customer.InsertAdapter;
import app.customer.UpdateSqlStatement;
import app.db.storedata.StepsDataForOrder;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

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

    public OrderDao(RoomDatabase database) {
        this.database = database;
        this.__insertAdapterOfOrderData = new InsertAdapter(database, 4);
        this.__insertAdapterOfProductOrderData = new InsertAdapter(database, 5);
        this.__insertAdapterOfStepsDataForOrder = new InsertAdapter(database, 6);
        this.updateStatement = new UpdateSqlStatement(database, 18);
        this.deleteStatement = new UpdateSqlStatement(database, 14);
        this.markSyncedStatement = new UpdateSqlStatement(database, 15);
        this.clearStatement = new UpdateSqlStatement(database, 20);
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
}
