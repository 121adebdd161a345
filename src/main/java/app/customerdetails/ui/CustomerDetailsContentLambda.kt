/*
 * One composable callable that stands for four different screen pieces. The private kind, fixed by
 * the constructor used, picks the piece: kinds 0 and 1 draw customerDetailsAppBar, kind 2 draws
 * homeBottomSheetFilters, and kind 3 draws PreviewTopBar. Each constructor fills a different
 * subset of shared nullable fields, and some fields hold different types per kind; for example,
 * state holds a CustomerFormState, a State or a function. invoke casts and unwraps the fields by
 * kind, so a null or wrongly typed field fails at invoke time with a NullPointerException or
 * ClassCastException, not at construction.
 */
package app.customerdetails.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.customer.CustomerData
import app.util.AppHelpers
import app.home.FilterChangeHandler
import app.home.homeBottomSheetFilters
import app.model.settings.StoreData
import app.preview.NavBackAction
import app.preview.PreviewActionHandler
import app.preview.PreviewTopBarAction
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel

/**
 * The primary constructor is private, so kind can only be 0 to 3 as set by the four secondary
 * constructors.
 */
class CustomerDetailsContentLambda private constructor(private val kind: Int) {
    // Redraws customerDetailsAppBar with fixed arguments
    constructor(
        listCustomers: List<CustomerData>,
        customerListExpanded: Boolean,
        navController: NavController,
        showSearchBar: Boolean,
        viewState: CustomerFormState,
        viewModel: OrderViewModel,
        currentCustomerId: String,
        context: Context,
        store: StoreData,
        action: DialogDismissAction,
        index: Int
            ) :
            this(0) {
        // The form state goes into state and the dismiss action into extra; invoke casts them back
        // to CustomerFormState and DialogDismissAction.
        this.customers = listCustomers
        this.flag = customerListExpanded
        this.navController = navController
        this.enabled = showSearchBar
        this.state = viewState
        this.viewModel = viewModel
        this.currentCustomerId = currentCustomerId
        this.context = context
        this.storeInfo = store
        this.extra = action
        this.flags = index
    }


    // Reads the screen states and shows customerDetailsAppBar
    constructor(
        customerListExpanded: Boolean,
        navController: NavController,
        showSearchBar: Boolean,
        viewModel: OrderViewModel,
        context: Context,
        store: StoreData,
        index: Int,
        customerList: State<*>,
        viewState: MutableState<CustomerFormState>,
        email: State<*>,
        action: Any
    ) : this(1) {
        // This kind leaves customers and currentCustomerId null. The three holders are stored
        // unread, so invoke reads their current values on each composition. The State passed as
        // email goes into state2, which invoke reads as a String and passes on as the current
        // customer id.
        this.flag = customerListExpanded
        this.navController = navController
        this.enabled = showSearchBar
        this.viewModel = viewModel
        this.context = context
        this.storeInfo = store
        this.flags = index
        this.state = customerList
        this.state1 = viewState
        this.state2 = email
        this.extra = action
    }

    //HomeBottomSheet
    constructor(
        expanded: Boolean,
        oViewModel: OrderViewModel,
        store: StoreData,
        currentCustomerId: String,
        showSearchBar: Boolean,
        state: String,
        dashboard: FilterChangeHandler,
        filters: FilterChangeHandler,
        order: FilterChangeHandler,
        action: FilterChangeHandler,
        index: Int

    ) : this(2) {
        // The four handlers are stored in argument order in filterOne to filterFour, while
        // navController and context stay null, which invoke does not use for this kind.
        this.flag = expanded
        this.viewModel = oViewModel
        this.storeInfo = store
        this.currentCustomerId = currentCustomerId
        this.enabled = showSearchBar
        this.textState = state
        this.filterOne = dashboard
        this.filterTwo = filters
        this.filterThree = order
        this.filterFour = action
        this.flags = index
    }

    //TopBar
    constructor(
        dashboard: Boolean,
        oViewModel: OrderViewModel,
        navController: NavController,
        showSearchBar: Boolean,
        currentRouteAction: NavBackAction,
        current: () -> Unit,
        state: () -> Unit,
        action: PreviewTopBarAction,
        order: PreviewTopBarAction,
        filters: PreviewActionHandler,
        index: Int

    ) : this(3) {
        // The stored order differs from the parameter order: action goes to state2 and order to
        // filterOne. invoke passes state2 before filterOne, so the top bar receives action first,
        // then order.
        this.flag = dashboard
        this.viewModel = oViewModel
        this.navController = navController
        this.enabled = showSearchBar
        this.extra = currentRouteAction
        this.state = current
        this.state1 = state
        this.state2 = action
        this.flags = index
        this.filterOne = order
        this.filterTwo = filters

    }

    /**
     * These defaults run in the primary constructor before any secondary constructor body, so the
     * assignments above are not overwritten despite being declared later.
     */
    private var customers: List<CustomerData>? = null
    private var navController: NavController? = null
    private var state1: Any? = null
    private var state2: Any? = null
    private var state: Any? = null
    private var textState: String? = null
    private var filterOne: Any? = null
    private var filterTwo: Any? = null
    private var filterThree: Any? = null
    private var filterFour: Any? = null
    private var extra: Any? = null
    private var currentCustomerId: String? = null
    private var viewModel: OrderViewModel? = null
    private var context: Context? = null
    private var storeInfo: StoreData? = null
    /**
     * flag and enabled are passed through unchanged in every kind, but flag means
     * customerListExpanded, expanded or dashboard depending on the constructor.
     */
    private var flag: Boolean = false
    private var enabled: Boolean = false
    private var flags: Int = 0

    @Composable
    operator fun invoke() {
        // Kind 3 has no branch of its own and is handled by else.
        when (kind) {
            1 -> {

                // At runtime these casts check only the State and MutableState types; type
                // arguments are erased, so a wrong element type would surface later, where the
                // value is used.
                @Suppress("UNCHECKED_CAST") val listCustomers1 = (state as State<List<CustomerData>>).value
                @Suppress("UNCHECKED_CAST") val viewState1 = (state1 as MutableState<CustomerFormState>).value
                @Suppress("UNCHECKED_CAST") val currentCustomerId1 = (state2 as State<String>).value
                // A new DialogDismissAction is built on every composition. It gets the
                // MutableState holder itself rather than the value read above, and kind 0 for its
                // own choice.
                @Suppress("UNCHECKED_CAST")
                val action =
                    DialogDismissAction(extra, navController!!, state1 as MutableState<CustomerFormState>, 0)
                ViewUtilsCompat.customerDetailsAppBar(
                    listCustomers1,
                    flag,
                    navController!!,
                    enabled,
                    viewState1,
                    viewModel!!,
                    currentCustomerId1,
                    context!!,
                    storeInfo!!,
                    action
                )
            }

            // Kind 0 passes the values captured at construction, so every composition of this
            // object draws the same arguments.
            0 -> {
                ViewUtilsCompat.customerDetailsAppBar(
                    customers!!,
                    flag,
                    navController!!,
                    enabled,
                    state as CustomerFormState,
                    viewModel!!,
                    currentCustomerId!!,
                    context!!,
                    storeInfo!!,
                    extra as DialogDismissAction
                )
            }

            // textState is set only by the kind 2 constructor, so the non-null assertion here
            // relies on that constructor having been used.
            2 -> {
                homeBottomSheetFilters(
                    flag,
                    viewModel!!,
                    storeInfo!!,
                    currentCustomerId!!,
                    enabled,
                    textState!!,
                    filterOne as FilterChangeHandler,
                    filterTwo as FilterChangeHandler,
                    filterThree as FilterChangeHandler,
                    filterFour as FilterChangeHandler
                )
            }

            else -> {
                // The suppression covers the casts to function types, which are unchecked in their
                // type arguments; the values come from the kind 3 constructor's parameters of
                // exactly these types.
                @Suppress("UNCHECKED_CAST")
                AppHelpers.PreviewTopBar(
                    flag,
                    viewModel!!,
                    navController!!,
                    enabled,
                    extra as NavBackAction,
                    state as () -> Unit,
                    state1 as () -> Unit,
                    state2 as PreviewTopBarAction,
                    filterOne as PreviewTopBarAction,
                    filterTwo as PreviewActionHandler
                )
            }
        }
    }
}
