/*
 * Implements the app's Room database by hand. It names nine tables, wires an open helper around a
 * schema delegate, and hands out one lazily built DAO per accessor. Each accessor reads its
 * volatile field without locking; when the field is null, it builds the DAO under the database's
 * own monitor, so all accessors share one lock. A table added to the schema has to be added both
 * to the delete list in clearAllTables and to the tracker's list, or it is skipped by the clear
 * and by change notification.
 */
package com.welralix.oms.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.billing.RoomSchemaDelegate
import app.customer.CustomerDao
import app.customer.CustomerDaoImpl
import app.employee.EmployeeDao
import app.employee.EmployeeDao2
import app.order.DataDao
import app.order.OrderDao
import app.model.orders.PaymentDao
import app.model.orders.PaymentDao2
import app.product.ProductDao
import app.order2.ProductOrderDao
import app.model.settings.StoreDao
import app.model.settings.StoreDaoImpl
import app.steps.StepsDao
import app.db.storedata.StepsForOrdersDao
import app.db.storedata.StepsForOrdersDaoImpl
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile, so a DAO stored under the lock is visible to the unlocked null check on other
     * threads. Each field stays null until its accessor first runs.
     */
    @Volatile
    private var _customerDao: CustomerDao? = null

    @Volatile
    private var _employeeDao: EmployeeDao? = null

    @Volatile
    private var _orderDao: DataDao? = null

    @Volatile
    private var _paymentDao: PaymentDao? = null

    @Volatile
    private var _productDao: ProductDao? = null

    @Volatile
    private var _productOrderDao: ProductOrderDao? = null

    @Volatile
    private var _stepsDao: StepsDao? = null

    @Volatile
    private var _stepsForOrdersDao: StepsForOrdersDao? = null

    @Volatile
    private var _storeDao: StoreDao? = null

    // RoomSchemaDelegate is no RoomDatabase subclass, so it reaches these protected members here.
    val callbacks: List<Callback>?
        get() = mCallbacks

    /**
     * Exposes the protected mDatabase for writing, as the getter above does for the callbacks.
     */
    fun setDatabase(db: SupportSQLiteDatabase) {
        mDatabase = db
    }

    /**
     * Overridden only to make the inherited method public; the behaviour is the superclass's.
     */
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        super.internalInitInvalidationTracker(db)
    }

    override fun clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed.
        super.assertNotMainThread()
        val writableDatabase = super.openHelper.writableDatabase
        try {
            // All nine deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back.
            super.beginTransaction()
            writableDatabase.execSQL("DELETE FROM `OrderData`")
            writableDatabase.execSQL("DELETE FROM `StoreData`")
            writableDatabase.execSQL("DELETE FROM `StepsData`")
            writableDatabase.execSQL("DELETE FROM `EmployeeData`")
            writableDatabase.execSQL("DELETE FROM `StepsDataForOrder`")
            writableDatabase.execSQL("DELETE FROM `PaymentData`")
            writableDatabase.execSQL("DELETE FROM `ProductData`")
            writableDatabase.execSQL("DELETE FROM `ProductOrderData`")
            writableDatabase.execSQL("DELETE FROM `CustomerData`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Checkpoint the WAL and compact the file once no transaction is open
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it is skipped while the caller still holds an
            // outer one. This finally block also runs after a failed delete.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty: no table has a shadow table and no view is tracked, so only the
        // nine tables passed next raise change notifications.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "OrderData", "StoreData", "StepsData", "EmployeeData",
            "StepsDataForOrder", "PaymentData", "ProductData", "ProductOrderData", "CustomerData"
        )
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two hash strings go to RoomOpenHelper unchanged. The delegate supplies the schema
        // steps that RoomOpenHelper runs on create and open.
        val helper = RoomOpenHelper(
            configuration, RoomSchemaDelegate(this), "be9b25abead030963cbec7f3b965ca2b",
            "67423e6f974d226c5f0c768f20dadf29"
        )
        val context = configuration.context
        val name = configuration.name
        // The two false flags keep the file out of the no-backup directory and disallow data loss
        // when the helper recovers from a failed open.
        val openHelperConfig = SupportSQLiteOpenHelper.Configuration(context, name, helper, false, false)
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig)
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // An empty list means no auto-migration steps are contributed, matching the empty spec set
        // below.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // Every DAO maps to an empty list, so none of them requires a type converter to be
        // registered.
        map[DataDao::class.java] = Collections.emptyList()
        map[StoreDao::class.java] = Collections.emptyList()
        map[StepsDao::class.java] = Collections.emptyList()
        map[ProductDao::class.java] = Collections.emptyList()
        map[ProductOrderDao::class.java] = Collections.emptyList()
        map[EmployeeDao::class.java] = Collections.emptyList()
        map[StepsForOrdersDao::class.java] = Collections.emptyList()
        map[PaymentDao::class.java] = Collections.emptyList()
        map[CustomerDao::class.java] = Collections.emptyList()
        return map
    }

    override fun myCustomerDao(): CustomerDao {
        // Fast path without locking; once the DAO exists, later calls return here.
        if (_customerDao != null) {
            return _customerDao!!
        }
        synchronized(this) {
            // Rechecked under the lock, so two threads that both saw null build only one instance.
            if (_customerDao == null) {
                _customerDao = CustomerDaoImpl(this)
            }
            return _customerDao!!
        }
    }

    override fun myDataDao(): DataDao {
        if (_orderDao != null) {
            return _orderDao!!
        }
        synchronized(this) {
            if (_orderDao == null) {
                // The field named for orders holds an OrderDao, returned through the DataDao type.
                _orderDao = OrderDao(this)
            }
            return _orderDao!!
        }
    }

    override fun myEmployeeDao(): EmployeeDao {
        if (_employeeDao != null) {
            return _employeeDao!!
        }
        synchronized(this) {
            if (_employeeDao == null) {
                // EmployeeDao2 also backs myStepsDao, with 1 as its second argument; the two
                // accessors keep separate instances.
                _employeeDao = EmployeeDao2(this, 0)
            }
            return _employeeDao!!
        }
    }

    override fun myPaymentDao(): PaymentDao {
        if (_paymentDao != null) {
            return _paymentDao!!
        }
        synchronized(this) {
            if (_paymentDao == null) {
                // PaymentDao2 backs three accessors: it is built with 0 here, 2 for product orders
                // and 1 for products, and each instance is cached in its own field.
                _paymentDao = PaymentDao2(this, 0)
            }
            return _paymentDao!!
        }
    }

    override fun myProductOrderDao(): ProductOrderDao {
        if (_productOrderDao != null) {
            return _productOrderDao!!
        }
        synchronized(this) {
            if (_productOrderDao == null) {
                _productOrderDao = PaymentDao2(this, 2)
            }
            return _productOrderDao!!
        }
    }

    override fun myProductsDao(): ProductDao {
        if (_productDao != null) {
            return _productDao!!
        }
        synchronized(this) {
            if (_productDao == null) {
                _productDao = PaymentDao2(this, 1)
            }
            return _productDao!!
        }
    }

    override fun myStepsDao(): StepsDao {
        if (_stepsDao != null) {
            return _stepsDao!!
        }
        synchronized(this) {
            if (_stepsDao == null) {
                _stepsDao = EmployeeDao2(this, 1)
            }
            return _stepsDao!!
        }
    }

    override fun myStepsForOrdersDao(): StepsForOrdersDao {
        if (_stepsForOrdersDao != null) {
            return _stepsForOrdersDao!!
        }
        synchronized(this) {
            if (_stepsForOrdersDao == null) {
                _stepsForOrdersDao = StepsForOrdersDaoImpl(this)
            }
            return _stepsForOrdersDao!!
        }
    }

    override fun myStoreDao(): StoreDao {
        if (_storeDao != null) {
            return _storeDao!!
        }
        synchronized(this) {
            if (_storeDao == null) {
                _storeDao = StoreDaoImpl(this)
            }
            return _storeDao!!
        }
    }
}
