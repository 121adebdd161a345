/*
 * Clears the database tables behind eight DAOs taken from the view model's AppDatabase, in a fixed
 * order: store, steps, steps-for-orders, payment, employee, data, products and product order.
 * invoke makes a fresh instance through create and runs invokeSuspend at once. Each DAO gets the
 * same sequence: check for a suspending transaction, acquire its shared clear statement, run it
 * inside a transaction, then release it. The work runs in separate transactions, so an exception
 * part way through leaves the earlier tables committed as empty and skips the later ones. The
 * exception then leaves invokeSuspend.
 */
package app.viewmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.customer.UpdateSqlStatement;
import app.db.storedata.StepsForOrdersDaoImpl;
import app.db.storedata.StoreDataStatement;
import app.employee.EmployeeDao2;
import app.model.orders.PaymentDao2;
import app.model.orders.PaymentUpdateStatement;
import app.model.settings.StoreDaoImpl;
import app.order.OrderDao;
import com.welralix.oms.data.AppDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Arity-2 coroutine body whose parameters are the scope and the continuation; the scope is never
 * read.
 */
public final class ClearAllTablesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Gives access to the AppDatabase from which every DAO below is fetched.
     */
    public final OrderViewModel viewModel;

    public ClearAllTablesLambda(OrderViewModel orderViewModel, Continuation os) {
        // The 2 is the arity, matching Function2.
        super(2, os);
        this.viewModel = orderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation os) {
        // Each launch gets its own instance carrying the same view model, so continuation state is
        // not shared between runs.
        return new ClearAllTablesLambda(this.viewModel, os);
    }

    @Override
    public final Object invoke(Object obj, Object os) {
        // Unit is passed as the initial result, so throwOnFailure in invokeSuspend lets the first
        // run through.
        return ((ClearAllTablesLambda) create((CoroutineScope) obj, (Continuation) os)).invokeSuspend(Unit.INSTANCE);
    }

    // Empties every table, one shared statement per DAO, each in its own transaction
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of running the deletes.
        ResultKt.throwOnFailure(obj);
        OrderViewModel orderViewModel = this.viewModel;
        StoreDaoImpl storeDao = (StoreDaoImpl) orderViewModel.database.myStoreDao();
        RoomDatabase storeDatabase = storeDao.database;
        // Room throws here if the thread is inside a suspending transaction, because the blocking
        // transaction below would conflict with it.
        storeDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement storeClearStatement = storeDao.clearStatement;
        // Room hands back its cached compiled statement when it is free, or a new one if it is in
        // use; release below returns it.
        SupportSQLiteStatement storeStatement = storeClearStatement.acquire();
        try {
            storeDatabase.beginTransaction();
            try {
                // The affected-row count returned here is discarded.
                storeStatement.executeUpdateDelete();
                // The transaction commits only when this runs before endTransaction; if
                // executeUpdateDelete throws, endTransaction rolls the delete back.
                storeDatabase.setTransactionSuccessful();
            } finally {
                storeDatabase.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement even if beginTransaction itself
            // throws.
            storeClearStatement.release(storeStatement);
        }
        // The same database field read above, held in a local for the remaining seven DAOs.
        AppDatabase database = orderViewModel.database;
        EmployeeDao2 stepsDao = (EmployeeDao2) database.myStepsDao();
        RoomDatabase stepsDatabase = stepsDao.database;
        stepsDatabase.assertNotSuspendingTransaction();
        // The steps DAO uses the same EmployeeDao2 type as the employee DAO further down, but each
        // comes from its own accessor and has its own clearStatement.
        SharedSQLiteStatement stepsClearStatement = (PaymentUpdateStatement) stepsDao.clearStatement;
        SupportSQLiteStatement stepsStatement = stepsClearStatement.acquire();
        try {
            stepsDatabase.beginTransaction();
            try {
                stepsStatement.executeUpdateDelete();
                stepsDatabase.setTransactionSuccessful();
            } finally {
                stepsDatabase.endTransaction();
            }
        } finally {
            stepsClearStatement.release(stepsStatement);
        }
        // From here each block repeats the pattern; a failure in any one stops all blocks after
        // it.
        StepsForOrdersDaoImpl stepsForOrdersDao = (StepsForOrdersDaoImpl) database.myStepsForOrdersDao();
        RoomDatabase stepsForOrdersDatabase = (RoomDatabase) stepsForOrdersDao.database;
        stepsForOrdersDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement stepsForOrdersClearStatement = (StoreDataStatement) stepsForOrdersDao.clearStatement;
        SupportSQLiteStatement stepsForOrdersStatement = stepsForOrdersClearStatement.acquire();
        try {
            stepsForOrdersDatabase.beginTransaction();
            try {
                stepsForOrdersStatement.executeUpdateDelete();
                stepsForOrdersDatabase.setTransactionSuccessful();
            } finally {
                stepsForOrdersDatabase.endTransaction();
            }
        } finally {
            stepsForOrdersClearStatement.release(stepsForOrdersStatement);
        }
        // The payment, products and product order DAOs share the PaymentDao2 type but are separate
        // instances with separate statements.
        PaymentDao2 paymentDao = (PaymentDao2) database.myPaymentDao();
        RoomDatabase paymentDatabase = (RoomDatabase) paymentDao.database;
        paymentDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement paymentClearStatement = (PaymentUpdateStatement) paymentDao.clearStatement;
        SupportSQLiteStatement paymentStatement = paymentClearStatement.acquire();
        try {
            paymentDatabase.beginTransaction();
            try {
                paymentStatement.executeUpdateDelete();
                paymentDatabase.setTransactionSuccessful();
            } finally {
                paymentDatabase.endTransaction();
            }
        } finally {
            paymentClearStatement.release(paymentStatement);
        }
        EmployeeDao2 employeeDao = (EmployeeDao2) database.myEmployeeDao();
        RoomDatabase employeeDatabase = employeeDao.database;
        employeeDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement employeeClearStatement = (UpdateSqlStatement) employeeDao.clearStatement;
        SupportSQLiteStatement employeeStatement = employeeClearStatement.acquire();
        try {
            employeeDatabase.beginTransaction();
            try {
                employeeStatement.executeUpdateDelete();
                employeeDatabase.setTransactionSuccessful();
            } finally {
                employeeDatabase.endTransaction();
            }
        } finally {
            employeeClearStatement.release(employeeStatement);
        }
        OrderDao dataDao = (OrderDao) database.myDataDao();
        RoomDatabase dataDatabase = dataDao.database;
        dataDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement dataClearStatement = dataDao.clearStatement;
        SupportSQLiteStatement dataStatement = dataClearStatement.acquire();
        try {
            dataDatabase.beginTransaction();
            try {
                dataStatement.executeUpdateDelete();
                dataDatabase.setTransactionSuccessful();
            } finally {
                dataDatabase.endTransaction();
            }
        } finally {
            dataClearStatement.release(dataStatement);
        }
        PaymentDao2 productsDao = (PaymentDao2) database.myProductsDao();
        RoomDatabase productsDatabase = (RoomDatabase) productsDao.database;
        productsDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement productsClearStatement = (PaymentUpdateStatement) productsDao.clearStatement;
        SupportSQLiteStatement productsStatement = productsClearStatement.acquire();
        try {
            productsDatabase.beginTransaction();
            try {
                productsStatement.executeUpdateDelete();
                productsDatabase.setTransactionSuccessful();
            } finally {
                productsDatabase.endTransaction();
            }
        } finally {
            productsClearStatement.release(productsStatement);
        }
        PaymentDao2 productOrderDao = (PaymentDao2) database.myProductOrderDao();
        RoomDatabase productOrderDatabase = (RoomDatabase) productOrderDao.database;
        productOrderDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement productOrderClearStatement = (PaymentUpdateStatement) productOrderDao.clearStatement;
        SupportSQLiteStatement productOrderStatement = productOrderClearStatement.acquire();
        try {
            productOrderDatabase.beginTransaction();
            try {
                productOrderStatement.executeUpdateDelete();
                productOrderDatabase.setTransactionSuccessful();
            } finally {
                productOrderDatabase.endTransaction();
            }
        } finally {
            productOrderClearStatement.release(productOrderStatement);
        }
        // Reached only after all eight clears have committed.
        return Unit.INSTANCE;
    }
}
