/*
 * Carries the arguments of a six-value update from PaymentDao2 into a Callable that CoroutinesRoom
 * runs. It takes the shared compiled statement, binds each value by position, executes it and
 * hands the statement back.
 */
package app.model.orders;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the dao's updateStatement with six string bindings inside one transaction, and returns
 * Unit.INSTANCE rather than a row count.
 */
public final class PaymentUpdateTask implements Callable {
    public final PaymentDao2 dao;
    public final String bindValue1;
    public final String bindValue2;
    public final String bindValue3;
    public final String bindValue4;
    public final String bindValue5;
    public final String bindValue6;

    /**
     * Parameter order is the binding order: str goes to placeholder 1 and str6 to placeholder 6,
     * which for the kind-0 payment statement is the row id.
     */
    public PaymentUpdateTask(PaymentDao2 dao, String str, String str2, String str3, String str4, String str5, String str6) {
        this.dao = dao;
        this.bindValue1 = str;
        this.bindValue2 = str2;
        this.bindValue3 = str3;
        this.bindValue4 = str4;
        this.bindValue5 = str5;
        this.bindValue6 = str6;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PaymentDao2 paymentDao2 = this.dao;
        // The cast holds for any PaymentDao2, since every constructor branch stores a
        // PaymentUpdateStatement in updateStatement.
        SharedSQLiteStatement sharedSQLiteStatement = (PaymentUpdateStatement) paymentDao2.updateStatement;
        RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
        // acquire hands out Room's cached compiled statement when it is free, or a fresh one
        // otherwise; the outer finally pairs it with release.
        SupportSQLiteStatement sqliteStatementAcquire = sharedSQLiteStatement.acquire();
        String str = this.bindValue1;
        // bindString does not accept null, so a null is bound as SQL NULL explicitly. Passing null
        // for method, for example, sets that column to NULL rather than leaving it unchanged.
        if (str == null) {
            sqliteStatementAcquire.bindNull(1);
        } else {
            sqliteStatementAcquire.bindString(1, str);
        }
        String str2 = this.bindValue2;
        if (str2 == null) {
            sqliteStatementAcquire.bindNull(2);
        } else {
            sqliteStatementAcquire.bindString(2, str2);
        }
        String str3 = this.bindValue3;
        if (str3 == null) {
            sqliteStatementAcquire.bindNull(3);
        } else {
            sqliteStatementAcquire.bindString(3, str3);
        }
        String str4 = this.bindValue4;
        if (str4 == null) {
            sqliteStatementAcquire.bindNull(4);
        } else {
            sqliteStatementAcquire.bindString(4, str4);
        }
        String str5 = this.bindValue5;
        if (str5 == null) {
            sqliteStatementAcquire.bindNull(5);
        } else {
            sqliteStatementAcquire.bindString(5, str5);
        }
        String str6 = this.bindValue6;
        if (str6 == null) {
            sqliteStatementAcquire.bindNull(6);
        } else {
            sqliteStatementAcquire.bindString(6, str6);
        }
        try {
            // When run from PaymentDao2.update this nests inside the transaction CoroutinesRoom
            // opened. Reaching endTransaction without setTransactionSuccessful rolls the write
            // back.
            roomDatabase.beginTransaction();
            try {
                // The affected-row count is dropped, so an id that matches no row changes nothing
                // and raises no error.
                sqliteStatementAcquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Release runs even if the update throws, which frees the cached statement for the
            // next acquire.
            sharedSQLiteStatement.release(sqliteStatementAcquire);
        }
        return Unit.INSTANCE;
    }
}
