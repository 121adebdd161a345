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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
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
    @JvmField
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
            StoreTransactionJob(this@OrderViewModel, store.id).run()
        }
    }


    /* ================= ACCOUNT ================= */

    /** A login, sign-up or manual sync request is under way; the account buttons are disabled. */
    val isLoading = MutableStateFlow(false)

    /** The last login failed; cleared when a new login starts. */
    val loginError: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** The login form is shown; cleared once a login succeeds. */
    val showLogin: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(true)

    /** Stage of the sync with the server; the drawer shows its loader while it is not FINISHED. */
    @JvmField
    val syncStatus = MutableStateFlow(OrderState.FINISHED)

    /** A full download was asked for (drawer's restructure); the next sync starts from zero. */
    val restructureClick = MutableStateFlow(false)


    /* ================= ORDER ================= */

    // The order shown by the preview. Written on the main thread (DialogTextLambda, the
    // collectors launched in viewModelScope), so plain LiveData.

    /** The running steps stream of the open order (ViewUtilsCompat.restartOrderRequest). */
    var orderJob: kotlinx.coroutines.Job? = null

    /** The open order's steps, by rank. */
    val orderSteps = androidx.lifecycle.MutableLiveData<List<app.db.storedata.StepsDataForOrder>>(emptyList())

    /** The open order's steps as text, one line a step. */
    val orderMessage = androidx.lifecycle.MutableLiveData("")

    /** The running row stream of the open order (ViewUtilsCompat.fetchDataAsync). */
    var orderDataJob: kotlinx.coroutines.Job? = null

    /** The open order's row as stored, refreshed whenever orderdata changes (StateCollector, case 4). */
    @JvmField
    val selectedOrder = MutableStateFlow<app.order.OrderData?>(null)

    /** The open order's product lines and their totals (ProductTotalsCollector). */
    val productListLive = androidx.lifecycle.MutableLiveData<List<app.order2.ProductOrderData>>(emptyList())
    val totalAmountLive = androidx.lifecycle.MutableLiveData("")
    val subtotalLive = androidx.lifecycle.MutableLiveData("")
    val finalTotalLive = androidx.lifecycle.MutableLiveData("")

    /** The app writes right to left (Persian); the totals text marks its numbers for it. */
    val rtlFlag = androidx.lifecycle.MutableLiveData(false)

    /** Currency of the active store, as the totals text shows it. */
    val currencyLive = androidx.lifecycle.MutableLiveData("")

    private var productsJob: kotlinx.coroutines.Job? = null

    /**
     * Streams the product lines of [orderId] into productListLive and the totals, with [tax] (a
     * percentage) and [discount] (an amount); the order's amount is written back. [restart]
     * recomputes even when the lines did not change (after a tax or discount edit). A new call
     * cancels the previous stream.
     */
    fun loadProductsForOrder(orderId: String, tax: String, discount: String, group: String, restart: Boolean) {
        productsJob?.cancel()
        rtlFlag.value = android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) ==
            android.view.View.LAYOUT_DIRECTION_RTL
        val changed = kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }
        productsJob = viewModelScope.launch {
            currencyLive.value = database.myStoreDao().getStore().first()?.currency ?: ""
            OrderProductsFlowCollector(this@OrderViewModel, orderId, restart, group, tax, discount, changed).invoke()
        }
    }

    /** The id of the order opened in the preview. */
    val currentOrderId = androidx.lifecycle.MutableLiveData("")

    // The open order's fields, mirrored by DialogTextLambda.
    val orderName = androidx.lifecycle.MutableLiveData("")
    val orderStoreOwner = androidx.lifecycle.MutableLiveData("")
    val orderOwnerEmail = androidx.lifecycle.MutableLiveData("")
    val orderCreator = androidx.lifecycle.MutableLiveData("")
    val orderPhone = androidx.lifecycle.MutableLiveData("")
    val orderInstagram = androidx.lifecycle.MutableLiveData("")
    val orderCustomerEmail = androidx.lifecycle.MutableLiveData("")
    val orderCustomerAddress = androidx.lifecycle.MutableLiveData("")
    val orderTrack = androidx.lifecycle.MutableLiveData("")
    val orderTax = androidx.lifecycle.MutableLiveData("")
    val orderDiscount = androidx.lifecycle.MutableLiveData("")
    val orderProduct = androidx.lifecycle.MutableLiveData("")
    val orderSummary = androidx.lifecycle.MutableLiveData("")
    val orderSummary2 = androidx.lifecycle.MutableLiveData("")
    val orderPrice = androidx.lifecycle.MutableLiveData("")
    val orderGPrice = androidx.lifecycle.MutableLiveData("")
    val orderGender = androidx.lifecycle.MutableLiveData("")
    val orderDate = androidx.lifecycle.MutableLiveData("")
    val orderStatus = androidx.lifecycle.MutableLiveData("")
    val orderDateStart = androidx.lifecycle.MutableLiveData("")
    val orderDateProcess = androidx.lifecycle.MutableLiveData("")
    val orderDateComplete = androidx.lifecycle.MutableLiveData("")
    val orderLink = androidx.lifecycle.MutableLiveData("")
    val orderSynced = androidx.lifecycle.MutableLiveData(false)

    /** Cleared when a product line of the order is deactivated (DetailsActions). */
    val productActive: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)


    /* ================= SYNC ================= */

    // What the signed-in employee may do; null until their permissions are read.
    @JvmField
    val cartUiState = MutableStateFlow<app.billing.CartUiState?>(null)
    @JvmField
    val allDataLive = androidx.lifecycle.MutableLiveData<app.billing.AllData>()
    @JvmField
    val cartItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val favoriteItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val historyItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val pendingItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val completedItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val archivedItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val draftItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val recentItemsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    @JvmField
    val searchResultsLive = androidx.lifecycle.MutableLiveData<List<*>>()
    // Rows of all nine tables in the last combined read.
    @JvmField
    val totalCountState = MutableStateFlow(0)

    /* ================= SETTINGS ================= */

    /**
     * The Persian calendar is the one chosen (set by the Settings screen's calendar row, which also
     * stores the choice); the stored default is the Persian calendar.
     */
    val selectionFlag = MutableStateFlow(true)

    /* ================= HOME ================= */

    // The home list (app/home) and the orders of one customer or group (app/orders/ui). The list's
    // choices live in the preferences: period, group option and selected group, sort option, and
    // the directions of groups and of the orders in a group.

    private var introSeenValue: Boolean? = null

    /** The home screen's showcase has been shown once ("homeIntro"), read on first use. */
    var introSeen: Boolean
        get() = introSeenValue ?: kotlinx.coroutines.runBlocking {
            readPreference(app.billing.AppPreferences.homeIntroKey)
        }.also { introSeenValue = it }
        set(value) {
            introSeenValue = value
            writePreference(app.billing.AppPreferences.homeIntroKey, value)
        }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> ofActiveStore(
        rows: (String) -> kotlinx.coroutines.flow.Flow<List<T>>,
    ): androidx.lifecycle.LiveData<List<T>> = database.myStoreDao().getStore()
        .flatMapLatest { store -> if (store == null) kotlinx.coroutines.flow.flowOf(emptyList()) else rows(store.id) }
        .asLiveData()

    /** The active store's orders that are not deleted, newest id first. */
    val orderList: androidx.lifecycle.LiveData<List<app.order.OrderData>> by lazy {
        ofActiveStore { database.myDataDao().getOrdersByStore(it) }
    }

    /** The active store's step templates by rank; they order the status groups of the list. */
    val storeSteps: androidx.lifecycle.LiveData<List<app.steps.StepsData>> by lazy {
        ofActiveStore { database.myStepsDao().getStepsByStore(it) }
    }

    /** The active store's customers. */
    val customers: androidx.lifecycle.LiveData<List<app.customer.CustomerData>> by lazy {
        ofActiveStore { database.myCustomerDao().getCustomersByStore(it) }
    }

    /** The active store's id, null until a store is selected; CountOrdersCoroutine counts by it. */
    val storeIdState: kotlinx.coroutines.flow.StateFlow<String?> by lazy {
        database.myStoreDao().getStore().map { it?.id }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)
    }

    // A preference as DefaultValueCollector reads it at [index], with its default.
    private fun <T> listPreference(index: Int): androidx.lifecycle.LiveData<T> {
        @Suppress("UNCHECKED_CAST")
        return app.billing.DataRequest(preferences.dataStore.data, index).map { it as T }.asLiveData()
    }

    /** "period_day", "period_month", "period_year" or "period_all". */
    val selectedPeriod: androidx.lifecycle.LiveData<String> by lazy { listPreference(1) }

    /** The group shown (a key of the grouped orders). */
    val selectedGroupValue: androidx.lifecycle.LiveData<String> by lazy { listPreference(0) }

    /** The field the orders are grouped by; "all" keeps them in one group. */
    val mainGroupOption: androidx.lifecycle.LiveData<String> by lazy {
        preferences.dataStore.data.map { it[app.billing.AppPreferences.selectedGroupOptionKey] ?: "all" }.asLiveData()
    }

    /** The field the orders of a group are sorted by. */
    val mainSortOption: androidx.lifecycle.LiveData<String> by lazy { listPreference(2) }

    /** Groups in ascending order. */
    val mainGroupAscending: androidx.lifecycle.LiveData<Boolean> by lazy { listPreference(4) }

    /** The orders of a group in ascending order. */
    val mainSortAscending: androidx.lifecycle.LiveData<Boolean> by lazy { listPreference(5) }

    /** Shows the group [value] ("selectedGroupValue"). */
    fun onOptionSelected(value: String) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            preferences.dataStore.edit { it[app.billing.AppPreferences.selectedGroupValueKey] = value }
        }
    }

    /** Asks the list to show its first group once, when no group is chosen. */
    val shouldSelectFirstOption: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(true)

    /** When the data was last fetched from the server ("lastFetch"). */
    val lastUpdateTime: androidx.lifecycle.LiveData<Long> by lazy { preferences.getLastRefreshTime().asLiveData() }

    private val subscriptionEnd: kotlinx.coroutines.flow.Flow<Long>
        get() = preferences.dataStore.data.map { it[app.billing.AppPreferences.subscriptionEndDateKey] ?: 0L }

    /** The signed-in user's subscription (the trial included) runs until later than now. */
    val subscriptionType: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy {
        subscriptionEnd.map { it > System.currentTimeMillis() }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)
    }

    /** The end of the user's subscription as "yyyy/MM/dd HH:mm"; empty while none is stored. */
    val subscriptionEndDate: kotlinx.coroutines.flow.StateFlow<String> by lazy {
        subscriptionEnd.map { if (it == 0L) "" else app.ui.compat.ViewUtilsCompat.formatDateTime(java.util.Date(it)) }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, "")
    }

    /** Dates are shown in the Persian calendar ("calender", Persian unless set otherwise). */
    val persianCalendar: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy {
        preferences.dataStore.data.map { (it[app.billing.AppPreferences.calenderKey] ?: "Facalender") == "Facalender" }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, true)
    }

    /** The home list's sort and group sheet is asked to show. */
    val showSheet: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** Raised to take the home screen off the back stack. */
    val navigationRequested = MutableStateFlow(false)

    /** An order could not be opened; the home screen reads it. */
    val showErrorDialog = androidx.lifecycle.MutableLiveData(false)

    /** The product line being edited in the order form; "null" for none. */
    val editItemIdState = androidx.lifecycle.MutableLiveData("null")

    /** Saves the list's sort and group choices on the store's row too. */
    val sortActions: app.home.HomeSortActions by lazy { app.home.HomeSortActions(this) }

    /** The group whose orders OrdersExpandedScreen shows: its value (e.g. a phone) and its option. */
    val selectedPhone = androidx.lifecycle.MutableLiveData("")
    val selectedOption = androidx.lifecycle.MutableLiveData("phone")

    // The customer a new order is written for; the order form starts from these.
    val customerId = androidx.lifecycle.MutableLiveData<String?>(null)
    val customerName = androidx.lifecycle.MutableLiveData<String?>(null)
    val customerPhone = androidx.lifecycle.MutableLiveData<String?>(null)
    val customerInstagram = androidx.lifecycle.MutableLiveData<String?>(null)
    val customerAddress = androidx.lifecycle.MutableLiveData<String?>(null)
    val customerEmail = androidx.lifecycle.MutableLiveData<String?>(null)
    val customerGender = androidx.lifecycle.MutableLiveData<String?>(null)

    /* ================= ACCOUNT2 ================= */

    /**
     * A login or sign-up has just succeeded (CommonUtils.login); the account screen then goes home
     * and checks the free trial (SubscriptionCheckEffect), which clears it again.
     */
    val loginCompleted = MutableStateFlow(false)

    /** The account screen shows the sign-up form rather than the login form. */
    val showSignUp: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** A sign-up request is under way (CommonUtils.register); cleared when it succeeds. */
    val isRegistering = MutableStateFlow(false)

    /** The last sign-up succeeded (true) or failed for a reason other than a taken email (false). */
    val userState = MutableStateFlow(false)

    /** The signed-in user's subscription (the trial included) runs past now, as last read from the server. */
    val subscriptionActive = MutableStateFlow(false)

    /** The end of that subscription as "yyyy/MM/dd HH:mm", as last read from the server. */
    val subscriptionEndText = MutableStateFlow("")

    fun setSelectedFlag(active: Boolean) {
        subscriptionActive.value = active
    }

    fun setEndText(text: String) {
        subscriptionEndText.value = text
    }

    /* ================= PRODUCTS ================= */

    /** The active store's products that are not deleted (deactivated ones drop out). */
    val weeklyLive: androidx.lifecycle.LiveData<List<app.product.ProductData>> by lazy {
        ofActiveStore { storeId ->
            val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM productdata WHERE storeId = ? AND deleted = 0", 1)
            query.bindString(1, storeId)
            @Suppress("UNCHECKED_CAST")
            androidx.room.CoroutinesRoom.createFlow(
                productsDao.database as androidx.room.RoomDatabase, false, arrayOf("productdata"),
                app.product.ProductQuery(productsDao, query, 1),
            ) as kotlinx.coroutines.flow.Flow<List<app.product.ProductData>>
        }
    }

    /** The product the details screen opens: its id, or "null" for a new product (the list's FAB). */
    val selectedProductId = androidx.lifecycle.MutableLiveData("null")

    /** A product line is being added to the open order from the product list. */
    val isAddingProduct: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    /** Number of products shown by the product list's header. */
    val totalCount: androidx.compose.runtime.MutableState<Int> = androidx.compose.runtime.mutableIntStateOf(0)

    // The store's logo, signature and stamp images drawn on the exported receipts (filled by the
    // preview's image pickers).
    val firstPhoto = androidx.lifecycle.MutableLiveData<android.graphics.Bitmap?>(null)
    val secondPhoto = androidx.lifecycle.MutableLiveData<android.graphics.Bitmap?>(null)
    val thirdPhoto = androidx.lifecycle.MutableLiveData<android.graphics.Bitmap?>(null)

    /** Keeps the product list's sort choice on the store's row ([sort] key, [ascending]). */
    fun saveProductSort(store: app.model.settings.StoreData, sort: String, ascending: Boolean) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            database.myStoreDao().insertAll(store.copy(sortProduct = sort, ascProduct = ascending, synced = false), emptyList())
        }
    }

    /* ================= CUSTOMERS ================= */

    /**
     * The customer the details screen opens: its id, or "null" for a new customer (the list's FAB).
     */
    val selectedCustomerId = androidx.lifecycle.MutableLiveData("null")

    /** Marks customer [id] deleted (and not synced) with DeactivateCustomer; the list drops it. */
    suspend fun deactivateCustomer(id: String) {
        kotlinx.coroutines.coroutineScope {
            (DeactivateCustomer(this@OrderViewModel, id, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /** Saves the edited fields of customer [id] with UpdateCustomerRecord; the row is marked not synced. */
    suspend fun updateCustomerRecord(
        id: String, name: String, phone: String, address: String, email: String, gender: String, instagram: String,
    ) {
        UpdateCustomerRecord(id, name, phone, address, email, gender, instagram, this).invoke()
    }

    /* ================= DATA ================= */

    // Schema version 31 ships without migrations, so an older file is rebuilt rather than migrated.
    @JvmField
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
