package app.model.settings;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one store selection write in its own transaction. Kind 0 clears the selection of every
 * store; any other kind selects the first store that is not deleted.
 */
public final class StoreUpdateCallable implements Callable<Unit> {
    public final StoreDaoImpl daoImpl;
    public final int kind;

    public StoreUpdateCallable(StoreDaoImpl daoImpl, int kind) {
        this.daoImpl = daoImpl;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        final SharedSQLiteStatement statement;
        switch (kind) {
            case 0:
                statement = daoImpl.clearSelectionStatement;
                break;
            default:
                statement = daoImpl.selectFirstStatement;
                break;
        }
        final RoomDatabase database = daoImpl.database;
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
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
