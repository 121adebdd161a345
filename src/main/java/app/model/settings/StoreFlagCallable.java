package app.model.settings;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.storedata.StoreDataStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One flag write on a store row in its own transaction: value is bound first (1 or 0), then key
 * (the row's id). Kind 3 writes the customer list's sort direction (sortAscendingCustomer, the
 * customer sheet's StoreUpdateTask). The other kinds are written with the tasks that pass them.
 */
public final class StoreFlagCallable implements Callable<Unit> {
    public final StoreDaoImpl dao;
    public final boolean value;
    public final String key;
    public final int kind;

    public StoreFlagCallable(StoreDaoImpl dao, boolean value, String key, int kind) {
        this.dao = dao;
        this.value = value;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        final RoomDatabase database = dao.database;
        final SharedSQLiteStatement statement;
        switch (kind) {
            case 0:
                // sortAscendingMain: the direction of the orders in a home group (StoreSaveTask).
                statement = new StoreDataStatement(database, 19);
                break;
            case 1:
                // groupAscendingMain: the direction of the home groups (StoreSetFlagTask).
                statement = new StoreDataStatement(database, 20);
                break;
            case 3:
                statement = new StoreDataStatement(database, 26);
                break;
            default:
                throw new IllegalArgumentException("StoreFlagCallable kind " + kind + " is not written yet");
        }
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
            _stmt.bindLong(1, value ? 1L : 0L);
            if (key == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, key);
            }
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }
}
