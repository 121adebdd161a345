package app.model.settings;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.storedata.StoreDataStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One text write on a store row in its own transaction: value is bound first, then key (the row's
 * id). Kind 5 writes the customer list's sort option (selectedSortOptionCustomer, the customer
 * sheet's StoreRemoveTask). The other kinds are written with the tasks that pass them.
 */
public final class StoreQueryCallable implements Callable<Unit> {
    public final Object dao;
    public final String value;
    public final String key;
    public final int kind;

    public StoreQueryCallable(Object dao, String value, String key, int kind) {
        this.dao = dao;
        this.value = value;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        final StoreDaoImpl storeDao = (StoreDaoImpl) dao;
        final RoomDatabase database = storeDao.database;
        final SharedSQLiteStatement statement;
        switch (kind) {
            case 0: // the store's name (StoreQueryCoroutine)
                statement = new StoreDataStatement(database, 30);
                break;
            case 1: // the store's currency (StoreUpdateCoroutine)
                statement = new StoreDataStatement(database, 31);
                break;
            case 5:
                statement = new StoreDataStatement(database, 21);
                break;
            default:
                throw new IllegalArgumentException("StoreQueryCallable kind " + kind + " is not written yet");
        }
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
            if (value == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, value);
            }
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
