package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.compose.ComposableFunction2;
import app.core.CommonUtils;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.order.OrderDao;

/**
 * Coroutine body that runs the order DAO's progress statement, with value bound to parameter
 * 1 and key to parameter 2. Swapping the two would write the key into the value's slot.
 */
public final class UpdateEntryCoroutine extends L1.j_2 implements ComposableFunction2 {
    public final OrderViewModel database;
    public final String key;
    public final String value;

    public UpdateEntryCoroutine(OrderViewModel orderViewModel, String str, String str2, J1.d_2 continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new UpdateEntryCoroutine(this.database, this.key, this.value, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((UpdateEntryCoroutine) create((d2.A_2) coroutineScope, (J1.d_2) obj)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        OrderDao orderDao = (OrderDao) this.database.database.myDataDao();
        String str = this.value;
        String str2 = this.key;
        RoomDatabase roomDatabase = orderDao.database;
        // The update runs synchronously on the calling thread. Room rejects this call inside a
        // suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = orderDao.progressStatement;
        SupportSQLiteStatement statementAcquire = sharedSQLiteStatement.acquire();
        // A null value or key is bound as SQL NULL rather than rejected.
        if (str == null) {
            statementAcquire.bindNull(1);
        } else {
            statementAcquire.bindString(1, str);
        }
        if (str2 == null) {
            statementAcquire.bindNull(2);
        } else {
            statementAcquire.bindString(2, str2);
        }
        // The inner finally ends the transaction even if the update throws, rolling it back. The
        // outer finally always returns the statement, so the shared statement can be acquired
        // again.
        try {
            roomDatabase.beginTransaction();
            try {
                statementAcquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(statementAcquire);
        }
        return F1.l_2.a;
    }
}
