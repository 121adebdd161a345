/*
 * Gives coroutine and Flow access to store rows through one RoomDatabase. insertAll writes a store
 * and its step templates in one transaction, and the two queries return Flows that rerun whenever
 * the storedata table changes. The selected column, which the select statements set and clear,
 * decides which row getStore emits.
 */
package app.model.settings;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.customer.InsertAdapter;
import app.db.storedata.StoreDataStatement;
import app.steps.StepsData;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed access to store rows and the step templates written with them. The adapters and
 * statements are built once and shared by the tasks that take this object.
 */
public final class StoreDaoImpl implements StoreDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter storeAdapter;

    public final EntityInsertionAdapter insertAdapter;

    public final EntityInsertionAdapter stepsAdapter;

    // deleted, id
    public final SharedSQLiteStatement deleteStatement;

    // synced, timestamp, id
    public final SharedSQLiteStatement markSyncedStatement;

    public final SharedSQLiteStatement clearStatement;

    // id of the store to mark selected
    public final SharedSQLiteStatement selectStatement;

    // no parameters: clears the selection of every store
    public final SharedSQLiteStatement clearSelectionStatement;

    // no parameters: selects the first store that is not deleted
    public final SharedSQLiteStatement selectFirstStatement;

    public StoreDaoImpl(RoomDatabase database) {
        this.database = database;
        // insertAll writes the StoreData through storeAdapter and the step list through
        // stepsAdapter.
        this.storeAdapter = new InsertAdapter(database, 16);
        this.insertAdapter = new InsertAdapter(database, 17);
        this.stepsAdapter = new InsertAdapter(database, 14);
        this.deleteStatement = new StoreDataStatement(database, 28);
        this.markSyncedStatement = new StoreDataStatement(database, 15);
        this.clearStatement = new StoreDataStatement(database, 29);
        // Sets the flag on one row and leaves the other rows as they are, so keeping a single
        // selected store means running clearSelectionStatement first.
        this.selectStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE storedata SET selected = 1 WHERE id = ?";
            }
        };
        this.clearSelectionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE storedata SET selected = 0";
            }
        };
        // The subquery takes the lowest rowid among non-deleted rows; with none left it yields
        // NULL, id = NULL matches nothing, and no row changes.
        this.selectFirstStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE storedata SET selected = 1 WHERE id = (SELECT id FROM storedata WHERE deleted = 0 ORDER BY rowid LIMIT 1)";
            }
        };
    }

    @Override
    public Object insertAll(final StoreData store, final List<StepsData> steps, final Continuation<? super Unit> $completion) {
        // true puts the callable on Room's transaction dispatcher; the callable opens the
        // transaction itself.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If either insert throws, endTransaction rolls both back.
                database.beginTransaction();
                try {
                    // Store first, then steps; setTransactionSuccessful is reached only when both
                    // inserts return.
                    storeAdapter.insert(store);
                    stepsAdapter.insert(steps);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<StoreData>> getStoreList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM storedata WHERE deleted = 0", 0);
        // The 0 means no argument is bound; createFlow watches the storedata table and reruns the
        // callable after each write to it.
        return (Flow) CoroutinesRoom.createFlow(database, false, new String[]{"storedata"}, new StoreQueryCallable2(this, _statement, 1));
    }

    @Override
    public Flow<StoreData> getStore() {
        // Several rows with selected = 1 still give one result, whichever SQLite returns first;
        // with none selected, or the selected row deleted, no row is found.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM storedata WHERE selected = 1 AND deleted = 0 LIMIT 1", 0);
        return (Flow) CoroutinesRoom.createFlow(database, false, new String[]{"storedata"}, new StoreQueryCallable2(this, _statement, 2));
    }
}
