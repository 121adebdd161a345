/*
 * Performs one Room write chosen by operation, casting the untyped dao and argument to the types
 * that operation expects. Operations 0 to 14 hand the argument, a single entity or a List, to one
 * of the DAO's insert adapters inside a transaction; any other value binds a string to a shared
 * statement and executes it, again in a transaction. Each branch commits only if the write returns
 * normally, ends the transaction in a finally block and returns Unit.INSTANCE, so callers receive
 * no row data.
 */
package app.customer;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.employee.EmployeeDao2;
import app.employee.EmployeeData;
import app.order.OrderDao;
import app.model.orders.PaymentDao2;
import app.model.orders.PaymentRecord;
import app.product.ProductData;
import app.order2.ProductOrderData;
import app.steps.StepsData;
import app.db.storedata.StepsForOrdersDaoImpl;
import app.model.settings.StoreDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertUpdateTask implements Callable {
    /**
     * Picks both the branch and the runtime types required of dao and argument; a mismatched pair
     * fails with ClassCastException at the first cast.
     */
    public final int operation;
    public final Object dao;
    /**
     * A single entity, a List of entities, or for the default branch a nullable String, depending
     * on operation.
     */
    public final Object argument;

    public InsertUpdateTask(int operation, Object dao, Object argument) {
        this.operation = operation;
        this.dao = dao;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // No break is needed: every case returns from inside its try or throws out of it.
        switch (this.operation) {
            case 0: {
                CustomerDaoImpl customerDaoImpl = (CustomerDaoImpl) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) customerDaoImpl.database;
                // Begin, write, mark successful, then end in finally: if insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) customerDaoImpl.insertCustomerAdapter).insert((CustomerData) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    // Unit.INSTANCE is Kotlin's no-value result; every branch returns it.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 1: {
                CustomerDaoImpl customerDaoImpl = (CustomerDaoImpl) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) customerDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) customerDaoImpl.insertCustomerListAdapter).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Operations 2, 3, 11 and 12 use EmployeeDao2; 2 and 11 share one adapter for single
            // entities, 3 and 12 another for lists.
            case 2: {
                EmployeeDao2 employeeDao2 = (EmployeeDao2) this.dao;
                // EmployeeDao2 exposes its database already typed, so no cast is needed, unlike
                // the customer and payment branches.
                RoomDatabase roomDatabase = employeeDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) employeeDao2.employeeInsertionAdapter).insert((EmployeeData) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 3: {
                EmployeeDao2 employeeDao2 = (EmployeeDao2) this.dao;
                RoomDatabase roomDatabase = employeeDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) employeeDao2.storeInsertionAdapter).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 4: {
                OrderDao orderDao = (OrderDao) this.dao;
                RoomDatabase roomDatabase = orderDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Only branch that calls its adapter directly, without the InsertAdapter cast.
                    orderDao.__insertAdapterOfProductOrderData.insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 5: {
                PaymentDao2 paymentDao2 = (PaymentDao2) this.dao;
                // Operations 5 to 10 all use PaymentDao2; 5, 8 and 10 pass a List to
                // addAllStatement while 6, 7 and 9 pass one entity to addStatement, each with a
                // different entity type.
                RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) paymentDao2.addAllStatement).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 6: {
                PaymentDao2 paymentDao2 = (PaymentDao2) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) paymentDao2.addStatement).insert((PaymentRecord) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 7: {
                PaymentDao2 paymentDao2 = (PaymentDao2) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) paymentDao2.addStatement).insert((ProductData) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 8: {
                PaymentDao2 paymentDao2 = (PaymentDao2) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) paymentDao2.addAllStatement).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 9: {
                PaymentDao2 paymentDao2 = (PaymentDao2) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) paymentDao2.addStatement).insert((ProductOrderData) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Same as operations 5 and 8; three operation numbers reach the same list insert.
            case 10: {
                PaymentDao2 paymentDao2 = (PaymentDao2) this.dao;
                RoomDatabase roomDatabase = (RoomDatabase) paymentDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) paymentDao2.addAllStatement).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 11: {
                EmployeeDao2 employeeDao2 = (EmployeeDao2) this.dao;
                RoomDatabase roomDatabase = employeeDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) employeeDao2.employeeInsertionAdapter).insert((StepsData) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 12: {
                EmployeeDao2 employeeDao2 = (EmployeeDao2) this.dao;
                RoomDatabase roomDatabase = employeeDao2.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) employeeDao2.storeInsertionAdapter).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 13: {
                StepsForOrdersDaoImpl storeDataDao = (StepsForOrdersDaoImpl) this.dao;
                // StepsForOrdersDaoImpl exposes its database untyped, hence the RoomDatabase cast.
                RoomDatabase roomDatabase = (RoomDatabase) storeDataDao.database;
                roomDatabase.beginTransaction();
                try {
                    ((InsertAdapter) storeDataDao.insertAdapter).insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 14: {
                StoreDaoImpl storeDaoImpl = (StoreDaoImpl) this.dao;
                RoomDatabase roomDatabase = storeDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    // Operation 14 and the default branch both cast dao to StoreDaoImpl, so one
                    // DAO serves both the insert path and the statement path.
                    storeDaoImpl.insertAdapter.insert((List) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Every operation from 15 upward ends up here and runs the store select statement with
            // the argument, a store id, as its single parameter.
            default: {
                StoreDaoImpl storeDaoImpl = (StoreDaoImpl) this.dao;
                SharedSQLiteStatement selectStatement = storeDaoImpl.selectStatement;
                RoomDatabase roomDatabase = storeDaoImpl.database;
                // The shared statement is released in the outer finally only after the transaction
                // has ended, whether the execution succeeds or throws.
                SupportSQLiteStatement statement = selectStatement.acquire();
                String value = (String) this.argument;
                // bindString is given only non-null text; a null argument becomes SQL NULL through
                // bindNull.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The affected-row count it returns is discarded.
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    selectStatement.release(statement);
                }
            }
        }
    }
}
