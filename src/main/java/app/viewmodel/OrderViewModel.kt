package app.viewmodel

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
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
import kotlinx.coroutines.flow.transformLatest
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

    /** The signed-in Parse user owns the active store (StoreObserver sets it). */
    val isLoggedState = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The active store's logo, signature and stamp URLs as StoreObserver last saw them. */
    val logoUrlState = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    val signatureUrlState = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    val stampUrlState = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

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
     * Saves a new store named [name] for [owner] with the five default steps (OrderStatusMessages,
     * with the defaults of the first sync's sample store) and makes it the active store: the other
     * stores' selection is cleared first and the new one is written selected.
     */
    fun addStore(name: String, owner: com.parse.ParseUser) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            androidx.room.CoroutinesRoom.execute(storeDao.database, true, app.model.settings.StoreUpdateCallable(storeDao, 0))
            @Suppress("UNCHECKED_CAST")
            (OrderStatusMessages(
                this@OrderViewModel, name, true, owner.objectId ?: "", "", "", "", "English", "date", "all", false, false,
                "date", "name", false, false, "name", false, 0L, owner.email ?: "", null,
            ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
        }
    }


    /* ================= ACCOUNT ================= */

    /** A login, sign-up or manual sync request is under way; the account buttons are disabled. */
    val isLoading = MutableStateFlow(false)

    /** The account screen was opened to log in from the preview (NavigateAccountAction). */
    val loadAccountInProgress = MutableStateFlow(false)

    /** A product line is being added to the order (cleared once its save is launched). */
    val saveLive = MutableStateFlow(false)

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

    /** The network as the sync sees it (SyncAllDataTask uploads only while connected). */
    val connectivity: app.sync.SyncConnectivity by lazy { app.sync.SyncConnectivity(getApplication(), this) }

    /** The unsynced stores and employees (UnsyncedStoreFlow, UnsyncedEmployeeFlow), for the upload. */
    val storeInfoHomeFlow = MutableStateFlow<List<app.model.settings.StoreData>>(emptyList())
    val employeeInfoHomeFlow = MutableStateFlow<List<app.employee.EmployeeData>>(emptyList())

    /** Set once a download has been written into Room. */
    val dataSyncFinished = MutableStateFlow(false)

    /** The active store's id, as dataSyncSince reads it before a download. */
    val getLastIdFlow: kotlinx.coroutines.flow.StateFlow<String?> get() = storeIdState

    /** The app's language is Persian ("language", Persian unless set otherwise); the sample store's labels follow it. */
    val language: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy {
        preferences.octonaryFlow.map { it == "Persian" }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, true)
    }

    /** The server's rows changed after [since] (ms), fetched by getAllDataSinceDispatch. */
    fun getAllDataSince(since: Long) = app.sync.RemoteSyncFetcher(since)

    /** The home screen's showcase has been shown (as the config callback logs it). */
    val isHomeIntroDone: Boolean get() = introSeen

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

    // The active store's rows of the table TableFlowCollector's [kind] reads; an empty list while no store is active.
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun <T> ofActiveStore(kind: Int): androidx.lifecycle.LiveData<List<T>> = database.myStoreDao().getStore()
        .transformLatest<app.model.settings.StoreData?, Any?> { if (it == null) emit(emptyList<T>()) else TableFlowCollector(this@OrderViewModel, kind).invoke(this, it) }
        .asLiveData() as androidx.lifecycle.LiveData<List<T>>

    /** The active store's orders that are not deleted, newest id first. */
    val orderList: androidx.lifecycle.LiveData<List<app.order.OrderData>> by lazy {
        ofActiveStore(4)
    }

    /** The active store's step templates by rank; they order the status groups of the list. */
    val storeSteps: androidx.lifecycle.LiveData<List<app.steps.StepsData>> by lazy {
        ofActiveStore(0)
    }

    /** The active store's customers. */
    val customers: androidx.lifecycle.LiveData<List<app.customer.CustomerData>> by lazy {
        ofActiveStore(2)
    }

    /** The active store's id, null until a store is selected; CountOrdersCoroutine counts by it. */
    val storeIdState: kotlinx.coroutines.flow.StateFlow<String?> by lazy {
        database.myStoreDao().getStore().map { it?.id }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)
    }

    // The list's choices as the app.viewmodel collectors read them from the preferences, with
    // their defaults.

    /** "period_day", "period_month", "period_year" or "period_all". */
    @Suppress("UNCHECKED_CAST")
    val selectedPeriod: androidx.lifecycle.LiveData<String> by lazy {
        androidx.lifecycle.liveData<Any> { ObserveCustomersLiveData(this@OrderViewModel)(this) } as androidx.lifecycle.LiveData<String>
    }

    /** The group shown (a key of the grouped orders). */
    @Suppress("UNCHECKED_CAST")
    val selectedGroupValue: androidx.lifecycle.LiveData<String> by lazy {
        androidx.lifecycle.liveData<Any> { ObserveSettingsLiveData(this@OrderViewModel)(this) } as androidx.lifecycle.LiveData<String>
    }

    /** The field the orders are grouped by; "all" keeps them in one group. */
    @Suppress("UNCHECKED_CAST")
    val mainGroupOption: androidx.lifecycle.LiveData<String> by lazy {
        androidx.lifecycle.liveData<Any> { ObserveDataLiveData(this@OrderViewModel)(this) } as androidx.lifecycle.LiveData<String>
    }

    /** The field the orders of a group are sorted by. */
    @Suppress("UNCHECKED_CAST")
    val mainSortOption: androidx.lifecycle.LiveData<String> by lazy {
        androidx.lifecycle.liveData<Any> { ObserveOrdersLiveData(this@OrderViewModel)(this) } as androidx.lifecycle.LiveData<String>
    }

    /** Groups in ascending order. */
    @Suppress("UNCHECKED_CAST")
    val mainGroupAscending: androidx.lifecycle.LiveData<Boolean> by lazy {
        androidx.lifecycle.liveData<Any> { ObserveProductsLiveData(this@OrderViewModel)(this) } as androidx.lifecycle.LiveData<Boolean>
    }

    /** The orders of a group in ascending order. */
    @Suppress("UNCHECKED_CAST")
    val mainSortAscending: androidx.lifecycle.LiveData<Boolean> by lazy {
        androidx.lifecycle.liveData<Any?> { StoreDataLiveDataLambda(this@OrderViewModel).invoke(this) } as androidx.lifecycle.LiveData<Boolean>
    }

    /** Shows the group [value] ("selectedGroupValue"). */
    fun onOptionSelected(value: String) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            preferences.dataStore.edit { it[app.billing.AppPreferences.selectedGroupValueKey] = value }
        }
    }

    /** Asks the list to show its first group once, when no group is chosen. */
    val shouldSelectFirstOption: androidx.compose.runtime.MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(true)

    /** When the data was last fetched from the server ("lastFetch"). */
    val lastUpdateTime: androidx.lifecycle.LiveData<Long> by lazy {
        androidx.lifecycle.liveData { DataFlowLiveDataCollector(this@OrderViewModel).collectInto(this) }
    }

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

    /* ================= STORE SETTINGS ================= */

    /** The step template MessageScreen edits; "null" for a new one. */
    val stepIdLive = androidx.lifecycle.MutableLiveData("null")

    /** The store settings tab shown: 0 steps, 1 employees, 2 invoice. */
    val selectedValueFlow = MutableStateFlow(0)

    /**
     * Deletes step template [stepId] (MessageScreen's delete; DeleteStepsLambda marks it deleted),
     * then runs [enterComplete]. [progressbar] runs while it is under way.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun submitOrder(
        context: android.content.Context, updateOrDelete: Boolean, refresh: Boolean, stepId: String,
        enterComplete: () -> Unit, progressbar: () -> Unit,
    ) {
        progressbar()
        viewModelScope.launch {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, DeleteStepsLambda(this@OrderViewModel, stepId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            enterComplete()
        }
    }

    /** The employee EmployeeScreen edits; "null" for a new one. */
    val employeeId = androidx.lifecycle.MutableLiveData("null")

    /** The active store's employees that are not deleted. */
    val employees: androidx.lifecycle.LiveData<List<app.employee.EmployeeData>> by lazy {
        ofActiveStore(3)
    }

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
        ofActiveStore(1)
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

    fun setFirstPhoto(bitmap: android.graphics.Bitmap?) { firstPhoto.value = bitmap }
    fun setSecondPhoto(bitmap: android.graphics.Bitmap?) { secondPhoto.value = bitmap }
    fun setThirdPhoto(bitmap: android.graphics.Bitmap?) { thirdPhoto.value = bitmap }

    /** Deletes the stored picture filesDir/<[fileName]>.png (logo, signature or stamp) off the main thread. */
    fun loadSavedImage(context: android.content.Context, fileName: String) {
        viewModelScope.launch { FileDeleteDispatchJob(this@OrderViewModel, context, fileName).run() }
    }

    /* ================= INVOICE ================= */
    // What the invoice pages (PreviewInvoiceScreen, ReceiptRenderer) show of the open order.

    val receiptIdLive: androidx.lifecycle.LiveData<String> get() = currentOrderId
    /** The order's "yyyy/MM/dd HH:mm" date: its day, its time, and whole (printed through formatDateAndTime). */
    val dateLive: androidx.lifecycle.LiveData<String> by lazy { orderDate.map { it.substringBefore(' ') } }
    val timeLive: androidx.lifecycle.LiveData<String> by lazy { orderDate.map { it.substringAfter(' ', "") } }
    val totalLive: androidx.lifecycle.LiveData<String> get() = orderDate
    val taxLive: androidx.lifecycle.LiveData<String> get() = orderTax
    val discountLive: androidx.lifecycle.LiveData<String> get() = orderDiscount
    /** Orders carry an amount discount only; the percentage line shows 0. */
    val discountPercentLive = androidx.lifecycle.MutableLiveData("0")
    val headerTextLive: androidx.lifecycle.LiveData<String> get() = orderSummary
    val notesLive: androidx.lifecycle.LiveData<String> get() = orderSummary2
    val productsFlow: kotlinx.coroutines.flow.StateFlow<List<app.order2.ProductOrderData>> by lazy {
        productListLive.asFlow().stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, emptyList())
    }

    /** The plain-text invoice: full, without amounts, short name with amounts, print footer (BuildInvoiceText). */
    @JvmField val firstLabelState: androidx.compose.runtime.MutableState<String> = androidx.compose.runtime.mutableStateOf("")
    @JvmField val secondLabelState: androidx.compose.runtime.MutableState<String> = androidx.compose.runtime.mutableStateOf("")
    @JvmField val thirdLabelState: androidx.compose.runtime.MutableState<String> = androidx.compose.runtime.mutableStateOf("")
    @JvmField val fourthLabelState: androidx.compose.runtime.MutableState<String> = androidx.compose.runtime.mutableStateOf("")

    /** Keeps the order's tracking JSON (what its tracking link shows) in orderdata.track, to be uploaded by the sync. */
    fun setDataProgress(orderId: String, json: String) {
        database.openHelper.writableDatabase.execSQL("UPDATE orderdata SET track = ?, synced = 0 WHERE id = ?", arrayOf<Any>(json, orderId))
    }

    companion object {
        /** The stored picture filesDir/<[name]>.png, or null when there is none. */
        @JvmStatic
        fun getSavedImageFile(context: android.content.Context, name: String): java.io.File? =
            java.io.File(context.filesDir, "$name.png").takeIf { it.exists() }
    }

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

    /* ================= PREVIEW ================= */
    // The names PreviewScreen reads, over the open order's mirror (OpenPreviewAction), its product
    // totals (loadProductsForOrder) and its payments (allPaymentRecord).

    val invoiceNumber: androidx.lifecycle.LiveData<String> get() = currentOrderId
    val customer: androidx.lifecycle.LiveData<String> get() = orderName
    val customerLabel: androidx.lifecycle.LiveData<String> get() = orderPhone
    val address: androidx.lifecycle.LiveData<String> get() = orderCustomerAddress
    val shipToAddress: androidx.lifecycle.LiveData<String> get() = orderCustomerEmail
    val extraAddress: androidx.lifecycle.LiveData<String> get() = orderInstagram
    val invoiceLabel: androidx.lifecycle.LiveData<String> get() = orderProduct
    val poLabel: androidx.lifecycle.LiveData<String> get() = orderSummary
    val terms: androidx.lifecycle.LiveData<String> get() = orderSummary2
    val extraLabel: androidx.lifecycle.LiveData<String> get() = orderTrack
    val message: androidx.lifecycle.LiveData<String> get() = orderMessage
    val gender: androidx.lifecycle.LiveData<String> get() = orderGender
    val status: androidx.lifecycle.LiveData<String> get() = orderStatus
    val invoiceDate: androidx.lifecycle.LiveData<String> get() = orderDateStart
    val deliveryDate: androidx.lifecycle.LiveData<String> get() = orderDateProcess
    val dueDate: androidx.lifecycle.LiveData<String> get() = orderDateComplete
    val repeat: androidx.lifecycle.LiveData<String> get() = orderLink
    /** Tax as a percentage of the subtotal, and the discount as an amount. */
    val vatPercent: androidx.lifecycle.LiveData<String> get() = orderTax
    val discount: androidx.lifecycle.LiveData<String> get() = orderDiscount
    val subTotal: androidx.lifecycle.LiveData<String> get() = subtotalLive
    /** subtotal + tax - discount. */
    val total: androidx.lifecycle.LiveData<String> get() = finalTotalLive
    /** The product lines as text, one line each. */
    val totalAmount: androidx.lifecycle.LiveData<String> get() = totalAmountLive
    val vatAmount: androidx.lifecycle.LiveData<String> by lazy {
        kotlinx.coroutines.flow.combine(subtotalLive.asFlow(), orderTax.asFlow()) { sub, tax ->
            ((sub.toDoubleOrNull() ?: 0.0) * (tax.toDoubleOrNull() ?: 0.0) / 100).toString()
        }.asLiveData()
    }
    /** Orders have no surcharge or extra charge. */
    val surcharge = androidx.lifecycle.MutableLiveData("0")
    val extraCharge = androidx.lifecycle.MutableLiveData("0")
    val extraChargeLabel = androidx.lifecycle.MutableLiveData("")
    val extraChargeName = androidx.lifecycle.MutableLiveData("")
    /** Sum of the open order's payments. */
    val amountPaid: androidx.lifecycle.LiveData<String> by lazy {
        allPaymentRecord.map { list -> list.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }.toString() }.asLiveData()
    }
    /** total - paid. */
    val amountDue: androidx.lifecycle.LiveData<String> by lazy {
        kotlinx.coroutines.flow.combine(finalTotalLive.asFlow(), allPaymentRecord) { total, list ->
            ((total.toDoubleOrNull() ?: 0.0) - list.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }).toString()
        }.asLiveData()
    }
    val balance: androidx.lifecycle.LiveData<String> get() = amountDue
    /** The payments as text, one "date - method - amount" line each; the latest one's fields. */
    val paymentInfo: androidx.lifecycle.LiveData<String> by lazy {
        allPaymentRecord.map { list -> list.joinToString("\n") { "${it.date} - ${it.method} - ${it.amount}" } }.asLiveData()
    }
    val paymentMethod: androidx.lifecycle.LiveData<String> by lazy { allPaymentRecord.map { it.lastOrNull()?.method ?: "" }.asLiveData() }
    val paymentName: androidx.lifecycle.LiveData<String> by lazy { allPaymentRecord.map { it.lastOrNull()?.customerName ?: "" }.asLiveData() }
    val paymentPrice: androidx.lifecycle.LiveData<String> by lazy { allPaymentRecord.map { it.lastOrNull()?.amount ?: "" }.asLiveData() }
    /** The open order's row as stored. */
    val orderData: androidx.lifecycle.LiveData<app.order.OrderData> by lazy { selectedOrder.filterNotNull().asLiveData() }
    val dataFlow: kotlinx.coroutines.flow.StateFlow<app.order.OrderData?> get() = selectedOrder
    val storeData: androidx.lifecycle.LiveData<app.model.settings.StoreData> get() = storeDataLive
    /** Dates are shown in the Persian calendar. */
    val premiumFlow: kotlinx.coroutines.flow.StateFlow<Boolean> get() = persianCalendar
    val persistentOrderId: kotlinx.coroutines.flow.StateFlow<String> by lazy {
        currentOrderId.asFlow().stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, "")
    }
    /** The preview tab a new PreviewScreen opens on. */
    val pendingCount = MutableStateFlow(0)
    val itemsList: kotlinx.coroutines.flow.StateFlow<List<app.order2.ProductOrderData>> get() = productsFlow
    /** Logo, signature and stamp. */
    val original: androidx.lifecycle.LiveData<android.graphics.Bitmap?> get() = firstPhoto
    val picture: androidx.lifecycle.LiveData<android.graphics.Bitmap?> get() = secondPhoto
    val signatureBitmap: androidx.lifecycle.LiveData<android.graphics.Bitmap?> get() = thirdPhoto

    /** The signed-in user may mark steps: the active store's owner, or an employee allowed to. */
    val canEditSteps: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy {
        kotlinx.coroutines.flow.combine(database.myStoreDao().getStore(), cartUiState) { store, permissions ->
            (store != null && store.storeOwner == com.parse.ParseUser.getCurrentUser()?.objectId) ||
                permissions?.canManageSteps == true
        }.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)
    }
    val isEditMode: androidx.lifecycle.LiveData<Boolean> by lazy { canEditSteps.asLiveData() }

    /** The app's language is Persian (MainActivity forces "fa" as the default locale; the application's own resources keep the device's). */
    val isPersian: kotlinx.coroutines.flow.StateFlow<Boolean>
        get() = MutableStateFlow(java.util.Locale.getDefault().language == "fa")
    val flowState: kotlinx.coroutines.flow.StateFlow<Boolean> get() = isPersian

    /** The preview's tutorial was seen (PreviewLaunchSuspend shows it otherwise). */
    @JvmField
    var previewInitialized = false

    /** The employee name the invoice prints. */
    val employeeNameLive = androidx.lifecycle.MutableLiveData("")

    /** A step's dialog is open (closed once the step is marked). */
    val showStepDialog = MutableStateFlow(false)
    /** Runs the writes of a step mark one after another, in the order they were started. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val stepWriter: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO.limitedParallelism(1)
    /** The open order's progress ("65%"), as the steps page last wrote it. */
    val progress = androidx.lifecycle.MutableLiveData("")
    /**
     * The tax / discount the edit dialogs save (OrderDiscountCallback): the open order's own, which
     * the preview's rows show and its totals use; and the save in progress.
     */
    val tax1: androidx.lifecycle.MutableLiveData<String> get() = orderTax
    val discount1: androidx.lifecycle.MutableLiveData<String> get() = orderDiscount
    val loading = MutableStateFlow(false)

    /* ================= PAYMENTS ================= */

    /** The payment PaymentScreen opens: its id, or "null" for a new payment of the open order. */
    val currentPayId = androidx.lifecycle.MutableLiveData("null")

    /** The payments of the open order (currentOrderId) that are not deleted. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val allPaymentRecord: kotlinx.coroutines.flow.StateFlow<List<app.model.orders.PaymentRecord>> by lazy {
        currentOrderId.asFlow().flatMapLatest { orderId ->
            val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM paymentdata WHERE orderId = ? AND deleted = 0", 1)
            query.bindString(1, orderId)
            @Suppress("UNCHECKED_CAST")
            androidx.room.CoroutinesRoom.createFlow(
                paymentDao.database, false, arrayOf("paymentdata"), app.model.orders.PaymentQueryTask(paymentDao, query, 0),
            ) as kotlinx.coroutines.flow.Flow<List<app.model.orders.PaymentRecord>>
        }.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, emptyList())
    }

    /** The signed-in user may manage payments: the active store's owner, or an employee allowed to. */
    val paymentOwnerState: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy {
        kotlinx.coroutines.flow.combine(database.myStoreDao().getStore(), cartUiState) { store, permissions ->
            (store != null && store.storeOwner == com.parse.ParseUser.getCurrentUser()?.objectId) ||
                permissions?.canManagePayments == true
        }.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)
    }

    /* The steps page (orderStatus) and the payments page (previewPaymentsScreen) read these. */

    /** The signed-in user owns the active store (isLoggedState). */
    val expanded: kotlinx.coroutines.flow.StateFlow<Boolean> get() = isLoggedState
    val isNetworkAvailable: kotlinx.coroutines.flow.StateFlow<Boolean> get() = expanded

    /** The signed-in employee's permissions; none while they are not read (cartUiState null). */
    val liveOnPaymentSuccess: kotlinx.coroutines.flow.StateFlow<app.billing.CartUiState> by lazy {
        val none = app.billing.CartUiState(false, false, false, false, false, false, false, false, false, false, false, false)
        cartUiState.map { it ?: none }.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, none)
    }

    /** The payments page's rows: the open order's payments. */
    val pricePerItemContForDis: kotlinx.coroutines.flow.StateFlow<List<app.model.orders.PaymentRecord>> get() = allPaymentRecord

    /** The payments page's figures: what is still to pay (total - paid) and the tax amount. */
    val paymentCustomerNameData: androidx.lifecycle.LiveData<String> get() = amountDue
    val paymentCustomerAddressData: androidx.lifecycle.LiveData<String> get() = vatAmount

    /** An order is open, so a payment has an order to belong to. */
    val paymentStatusLabel: kotlinx.coroutines.flow.StateFlow<Boolean> by lazy {
        currentOrderId.asFlow().map { it.isNotEmpty() && it != "null" }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)
    }

    /** Cleared once a customer's or store's payment has been submitted (SubmitPaymentAction). */
    val isPaymentPending = androidx.lifecycle.MutableLiveData(false)

    /** Cleared once a payment's deletion has been started (PaymentActionHandler). */
    val processingLive = androidx.lifecycle.MutableLiveData(false)

    /**
     * The open payment (currentPayId) if the signed-in user may edit it: the store's owner, or the
     * payment's [creator] is this user ([owner], the stored name, else the Parse user name).
     * [role] is the stored role a new payment's creator starts from.
     */
    fun getAppointment(role: String, owner: String, creator: String, store: app.model.settings.StoreData): app.model.orders.PaymentRecord? {
        val user = com.parse.ParseUser.getCurrentUser() ?: return null
        val me = owner.ifEmpty { user.username ?: "" }
        val allowed = store.storeOwner == user.objectId || (creator.isNotEmpty() && creator == me)
        return if (allowed) allPaymentRecord.value.find { it.id == currentPayId.value } else null
    }

    /**
     * Saves the payment form when the user may edit it ([canEdit]): a new payment of [orderId] when
     * [payId] is "null", else edits payment [payId] (SavePaymentJob). An empty or non-numeric
     * [amount] is refused with a toast.
     * [note] is kept as the row's customerName, [description] as details, [creator] as admin (a new
     * payment's creator is the signed-in user when none is given) and [date] as its date.
     */
    fun savePayment(
        context: android.content.Context, canEdit: Boolean, payId: String, orderId: String, amount: String,
        note: String, description: String, method: String, store: app.model.settings.StoreData, date: String, creator: String,
    ) {
        if (!canEdit) return
        if (amount.toDoubleOrNull() == null) {
            android.widget.Toast.makeText(context, com.welralix.oms.R.string.required_input, android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            if (payId != "null") {
                val admin = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = creator }
                SavePaymentJob(this@OrderViewModel, payId, note, amount, description, admin, method).save()
            } else {
                val admin = creator.ifEmpty { com.parse.ParseUser.getCurrentUser()?.username ?: "" }
                database.myPaymentDao().insertPayment(
                    app.model.orders.PaymentRecord(
                        storeId = store.id, orderId = orderId, customerName = note, details = description, amount = amount,
                        date = date, admin = admin, synced = false, deleted = false, timestamp = System.currentTimeMillis(), method = method,
                    )
                )
            }
        }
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

    // The active store's owner flag, image URLs and a signed-in employee's permissions.
    private val storeObserver = StoreObserver(this)

    // The sync's stage runner and watchers and the store observer run for the view model's lifetime (after the database above is open).
    init {
        app.sync.startSyncJobs(this)
        storeDataLive.observeForever(storeObserver)
    }

    override fun onCleared() {
        storeDataLive.removeObserver(storeObserver)
    }
}
