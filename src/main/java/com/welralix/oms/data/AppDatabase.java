/*
 * Declares the Room database for orders, stores, steps, employees, per-order steps, payments,
 * products, product orders and customers. Room generates the implementation, and each abstract
 * accessor returns one DAO.
 */
package com.welralix.oms.data;

import app.customer.CustomerDao;
import app.customer.CustomerData;

import app.employee.EmployeeDao;
import app.employee.EmployeeData;

import app.order.DataDao;
import app.order.OrderData;

import app.steps.StepsDao;
import app.steps.StepsData;

import app.db.storedata.StepsDataForOrder;
import app.db.storedata.StepsForOrdersDao;

import app.model.settings.StoreDao;
import app.model.settings.StoreData;

import app.model.orders.PaymentDao;
import app.model.orders.PaymentRecord;

import app.product.ProductDao;
import app.product.ProductData;

import app.order2.ProductOrderDao;
import app.order2.ProductOrderData;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The entity list and version 31 define the schema Room checks against, so changing any listed
 * entity needs a higher version number.
 */
@StabilityInferred(parameters = 0)
@Database(entities = {OrderData.class, StoreData.class, StepsData.class, EmployeeData.class, StepsDataForOrder.class, PaymentRecord.class, ProductData.class, ProductOrderData.class, CustomerData.class}, version = 31)
public abstract class AppDatabase extends RoomDatabase {
    // A value of 0 is the Compose stability flag inferred for this class.
    public static final int $stable = 0;

    public abstract CustomerDao myCustomerDao();

    public abstract DataDao myDataDao();

    public abstract EmployeeDao myEmployeeDao();

    public abstract PaymentDao myPaymentDao();

    public abstract ProductOrderDao myProductOrderDao();

    public abstract ProductDao myProductsDao();

    public abstract StepsDao myStepsDao();

    public abstract StepsForOrdersDao myStepsForOrdersDao();

    public abstract StoreDao myStoreDao();
}
