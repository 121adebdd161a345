package app.sync;

import app.order.DataDao;
import app.order.OrderDao;
import app.order.OrderData;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Stamps one order row; the DataDao is cast to OrderDao to reach its database and markSyncedStatement
 * fields.
 */
public final class ClearDataTimestampCoroutine extends L1.j_2 implements S1.e_2 {
    public final OrderData dataId;
    public final OrderViewModel viewModel;

    public ClearDataTimestampCoroutine(OrderViewModel orderViewModel, OrderData orderData, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.dataId = orderData;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new ClearDataTimestampCoroutine(this.viewModel, this.dataId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearDataTimestampCoroutine clearDataTimestampCoroutine = (ClearDataTimestampCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        clearDataTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        DataDao dao = this.viewModel.database.myDataDao();
        String id = this.dataId.orderId;
        long currentTimeMillis = System.currentTimeMillis();
        OrderDao daoImpl = (OrderDao) dao;
        RoomDatabase database = daoImpl.database;
        // Must not run inside a suspending Room transaction, or Room's check throws
        // IllegalStateException.
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = daoImpl.markSyncedStatement;
        W.j_2 boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // A null orderId binds SQL NULL at position 3 instead of going through bindString.
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // A throw here skips setTransactionSuccessful, so endTransaction rolls back and
                // the statement is still released.
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(boundStatement);
        }
        return F1.l_2.a;
    }
}
