package app.sync;

import app.model.orders.PaymentDao2;
import app.model.orders.PaymentUpdateStatement;
import app.order2.ProductOrderDao;
import app.order2.ProductOrderData;
import app.viewmodel.OrderViewModel;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Stamps one product-order row with (1, now, id), following the same transaction and release order
 * as the payment variant.
 */
public final class ClearProductOrderTimestampCoroutine extends L1.j_2 implements S1.e_2 {
    public final ProductOrderData productOrderId;
    public final OrderViewModel viewModel;

    public ClearProductOrderTimestampCoroutine(OrderViewModel orderViewModel, ProductOrderData productOrderData, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.productOrderId = productOrderData;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new ClearProductOrderTimestampCoroutine(this.viewModel, this.productOrderId, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearProductOrderTimestampCoroutine clearProductOrderTimestampCoroutine = (ClearProductOrderTimestampCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        clearProductOrderTimestampCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        ProductOrderDao dao = this.viewModel.database.myProductOrderDao();
        String id = this.productOrderId.id;
        long currentTimeMillis = System.currentTimeMillis();
        // The ProductOrderDao is cast to PaymentDao2; the bound statement is its
        // markSyncedStatement, as the payment coroutine does.
        PaymentDao2 daoImpl = (PaymentDao2) dao;
        RoomDatabase database = (RoomDatabase) daoImpl.database;
        // Room throws IllegalStateException here inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // Runs the DAO's shared update statement with (1, now, id) in a transaction
        SharedSQLiteStatement statement = (PaymentUpdateStatement) daoImpl.markSyncedStatement;
        W.j_2 boundStatement = statement.acquire();
        boundStatement.bindLong(1, 1);
        boundStatement.bindLong(2, currentTimeMillis);
        // A null id binds SQL NULL instead of going through bindString.
        if (id == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindString(3, id);
        }
        try {
            database.beginTransaction();
            try {
                // The row count is ignored; commit depends only on this call returning without
                // throwing.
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
