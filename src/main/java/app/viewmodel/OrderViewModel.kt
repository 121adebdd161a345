package app.viewmodel

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import kotlinx.coroutines.flow.MutableStateFlow
import app.billing.AppPreferences
import app.billing.AppPreferences.Companion.dataStore
import app.customer.CustomerDaoImpl
import app.db.storedata.StepsForOrdersDaoImpl
import app.employee.EmployeeDao2
import app.model.orders.PaymentDao2
import app.model.settings.StoreDaoImpl
import app.order.OrderDao
import com.welralix.oms.data.AppDatabase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app's one view model: it opens the Room database and holds the preferences store; the screens
 * read their state from it.
 */
class OrderViewModel(application: Application) : AndroidViewModel(application) {

    /* ================= SHELL ================= */

    // A sync counts as running while this is above zero.
    val syncAnimationCount = MutableStateFlow(0)
    val showUpdateAnimation = MutableStateFlow(false)
    // The last remote result; an ErrorState here shows the no-internet dialog.
    val resultState = MutableStateFlow<Any?>(null)
    val loadingState = MutableStateFlow(false)
    val showOrderEditPopUpAtDrawer = MutableStateFlow(false)
    val anyItemsFetchError = MutableStateFlow(false)
    val balanceDataFetchedFromServer = MutableStateFlow(false)
    val orderEditBottomSheetClearComplete = MutableStateFlow(false)
    // True while the last refresh is less than 30 days old.
    val updateRequestNews = MutableStateFlow(false)

    fun setUpdateRequestNews(recent: Boolean) {
        updateRequestNews.value = recent
    }

    /* ================= DRAWER ================= */

    // Lazy, because the database is opened further down in this class.
    /** Every store on this device that is not deleted, for the drawer's list. */
    val storeList: androidx.lifecycle.LiveData<List<app.model.settings.StoreData>> by lazy {
        database.myStoreDao().getStoreList().asLiveData()
    }

    /** The active store (selected = 1); nothing is emitted while no store is selected. */
    val storeDataLive: androidx.lifecycle.LiveData<app.model.settings.StoreData> by lazy {
        database.myStoreDao().getStore().filterNotNull().asLiveData()
    }

    /** Set when the account screen is opened from the drawer. */
    val counterState: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** Cleared when the product list is opened from the drawer. */
    val productsVisible: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** A Parse user is signed in (a guest account counts). */
    val accountStatus = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** A Parse user with a registered (not guest) account is signed in. */
    val badgeState = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** User name of the signed-in Parse user, empty when signed out. */
    val displayName = androidx.lifecycle.MutableLiveData("")

    /** Reads the signed-in Parse user again into accountStatus, badgeState and displayName. */
    fun refreshAccountState() {
        val user = com.parse.ParseUser.getCurrentUser()
        val name = user?.username ?: ""
        accountStatus.value = user != null
        badgeState.value = user != null && !name.startsWith("guest_")
        displayName.value = name
    }

    private var drawerHintShownValue: Boolean? = null

    /**
     * The drawer's showcase has been shown once; kept in the preferences ("drawerIntro"), read on
     * first use.
     */
    var drawerHintShown: Boolean
        get() = drawerHintShownValue ?: kotlinx.coroutines.runBlocking {
            readPreference(app.billing.AppPreferences.drawerIntroKey)
        }.also { drawerHintShownValue = it }
        set(value) {
            drawerHintShownValue = value
            writePreference(app.billing.AppPreferences.drawerIntroKey, value)
        }

    /** Keeps the first-run intro slider as seen ("firstIntro"). */
    fun markIntroSeen() {
        writePreference(app.billing.AppPreferences.firstIntroKey, true)
    }

    private suspend fun readPreference(key: androidx.datastore.preferences.core.Preferences.Key<Boolean>): Boolean {
        return preferences.context.dataStore.data.first()[key] ?: false
    }

    private fun writePreference(key: androidx.datastore.preferences.core.Preferences.Key<Boolean>, value: Boolean) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            preferences.context.dataStore.edit { it[key] = value }
        }
    }

    /**
     * Saves a new store named [name] for [owner], built from the default store settings, and makes
     * it the active store.
     */
    fun addStore(name: String, owner: com.parse.ParseUser) {
        val store = app.billing.AppConstants.defaultSettings.copy(
            id = java.util.UUID.randomUUID().toString(),
            name = name,
            selected = false,
            storeOwner = owner.objectId ?: "",
            ownerEmail = owner.email ?: "",
            timestamp = System.currentTimeMillis(),
            deleted = false,
            synced = false,
        )
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            database.myStoreDao().insertAll(store, emptyList())
            database.myStoreDao().selectStore(store.id)
        }
    }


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
