package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.room.Room
import app.billing.AppPreferences
import app.customer.CustomerDaoImpl
import app.db.storedata.StepsForOrdersDaoImpl
import app.employee.EmployeeDao2
import app.model.orders.PaymentDao2
import app.model.settings.StoreDaoImpl
import app.order.OrderDao
import com.welralix.oms.data.AppDatabase

/**
 * The app's one view model: it opens the Room database and holds the preferences store; the screens
 * read their state from it.
 */
class OrderViewModel(application: Application) : AndroidViewModel(application) {

    /* ================= DATA ================= */

    // Schema version 31 ships without migrations, so an older file is rebuilt rather than migrated.
    val database: AppDatabase = Room.databaseBuilder(application, AppDatabase::class.java, "app_database")
        .fallbackToDestructiveMigration()
        .build()

    val preferences = AppPreferences(application)

    // The DAOs as their concrete Room classes, whose statements and adapters the tasks run.
    val customerDao: CustomerDaoImpl get() = database.myCustomerDao() as CustomerDaoImpl
    val orderDao: OrderDao get() = database.myDataDao() as OrderDao
    val employeeDao: EmployeeDao2 get() = database.myEmployeeDao() as EmployeeDao2
    val paymentDao: PaymentDao2 get() = database.myPaymentDao() as PaymentDao2
    val productsDao: PaymentDao2 get() = database.myProductsDao() as PaymentDao2
    val productOrderDao: PaymentDao2 get() = database.myProductOrderDao() as PaymentDao2
    val stepsDao: EmployeeDao2 get() = database.myStepsDao() as EmployeeDao2
    val stepsForOrdersDao: StepsForOrdersDaoImpl get() = database.myStepsForOrdersDao() as StepsForOrdersDaoImpl
    val storeDao: StoreDaoImpl get() = database.myStoreDao() as StoreDaoImpl
}
