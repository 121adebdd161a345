package app.db.storedata;

import androidx.room.RoomDatabase;

import app.database.SqliteStatement;
import app.model.orders.PaymentUpdateStatement;
import app.unit.Unit;

import java.util.concurrent.Callable;

/**
 * Runs one bound update inside a transaction. Parameters bind by position 1 to 5: storeId, synced,
 * then the three values in order.
 */
public final class StoreDataUpdate implements Callable {
    public final FormLambdas holder;
    public final String storeId;
    public final boolean synced;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public StoreDataUpdate(FormLambdas formLambdas, String storeId, boolean synced, String firstValue, String secondValue, String thirdValue) {
        this.holder = formLambdas;
        this.storeId = storeId;
        this.synced = synced;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object call() {
        PaymentUpdateStatement paymentUpdateStatement = (PaymentUpdateStatement) this.holder.c;
        RoomDatabase roomDatabase = (RoomDatabase) this.holder.a;
        SqliteStatement acquire = paymentUpdateStatement.acquire();
        String str = this.storeId;
        // A null field binds SQL NULL, never the string "null".
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        acquire.bindLong(2, (long) (this.synced ? 1 : 0));
        String str2 = this.firstValue;
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        String str3 = this.secondValue;
        if (str3 == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str3);
        }
        String str4 = this.thirdValue;
        if (str4 == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, str4);
        }
        // The release sits outside the transaction, so the statement goes back to its owner
        // whether the update commits or throws.
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // endTransaction rolls back unless this line is reached, so a failed update writes
                // nothing.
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
