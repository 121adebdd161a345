/*
 * Shows and edits one customer. It looks up the selected customer in the view model's observed
 * list and copies that row into a remembered form state each time the row changes. The same form
 * state then goes to the app bar, the delete handler and the scrolling form body. A hidden bottom
 * sheet holds the form labels and lowers again on a tap. Back and the app bar share one dismiss
 * action, built from the edited flag, the navigation controller and the form.
 */
package app.customerdetails.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import com.welralix.oms.R
import app.billing.AppConstants
import app.ui.compat.ViewUtilsCompat
import app.utils.AppUtils.Companion.CustomerDetailShowDialogDelete as CustomerDetailsDeleteLambda
import app.viewmodel.OrderViewModel

/**
 * Opt-in is needed because the bottom sheet scaffold and its state holder are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CustomerDetailsScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    from: Boolean
) {
    // Set by the form fields once anything is typed; back then asks before dropping the edits.
    val topBarTapFocusModifier = remember { Ref.BooleanRef() }
    val density = LocalDensity.current
    // Used only by IntroContentFactory; the 0.dp start value is remembered, so it survives
    // recomposition.
    val pendingStartTime = remember { mutableStateOf(0.dp) }
    val context = LocalContext.current

    // The list starts empty, so the first composition finds no customer and the form stays blank
    // until rows arrive.
    val customerList by viewModel.customers.observeAsState(initial = emptyList())
    // Starts at "0" before a selection is reported, so data loads then only if a row has id "0".
    val selectedCustomerId by viewModel.selectedCustomerId.observeAsState(initial = "0");


    val storeData by viewModel.storeDataLive.observeAsState(initial = AppConstants.defaultSettings)
    // Falls back to the defaults again because the LiveData can still deliver null after the
    // initial value.
    val settings = storeData ?: AppConstants.defaultSettings
    val coroutineScope = rememberCoroutineScope()


    // Remembered once; its fields are states themselves, so the writes below update the inputs
    // without replacing the form object.
    val formState = remember { mutableStateOf(CustomerFormState()) }
    val sheetState = rememberBottomSheetScaffoldState()

    // True for every id except the literal string "null"; it is read from the LiveData's current
    // value, not from the observed state above.
    val noCustomer = viewModel.selectedCustomerId.value != "null";

    // Null when no row's id matches, and then the effect below leaves the form untouched.
    val customer = customerList.find { it.id == selectedCustomerId }

    // Keys are the stored gender values, each mapped to its localized label.
    val genderOptions = mapOf(
        Pair("Male", stringResource(R.string.male)),
        Pair("Female", stringResource(R.string.female)),
        Pair("Other", stringResource(R.string.other))
    )



    // Copies the stored customer's fields into the form when the row is first found or changes,
    // not on every recomposition, so typed edits stay until the row itself changes.
    LaunchedEffect(customer) { if (noCustomer && customer != null) {
        formState.value.name.value = customer.name
        formState.value.email.value = customer.email
        formState.value.address.value = customer.address
        formState.value.phone.value = customer.phone
        formState.value.instagram.value = customer.instagram
        formState.value.gender.value = customer.gender
    } }


    // Gets the same form state and selected id as the app bar, so both act on one customer.
    CustomerDetailsDeleteLambda(
        formState.value,
        viewModel,
        selectedCustomerId,
        context,
        navController
    )




    Column(verticalArrangement = Arrangement.Top) {
        // With a peek height of 0, the sheet of form labels stays fully hidden until something
        // expands it.
        BottomSheetScaffold(
            sheetContent = {
                CustomerFormLabels()
            },

            // A tap on the screen lowers an expanded sheet.
            modifier = Modifier.pointerInput(Unit, BottomSheetTapGestureCoroutine(coroutineScope, sheetState)),
            scaffoldState = sheetState,
            sheetPeekHeight = 0.dp,
        ) {

            Scaffold(
                topBar = {
                    ViewUtilsCompat.CustomerDetailsAppBar(
                        customerList, noCustomer, navController, from, formState.value, viewModel,
                        selectedCustomerId, context, settings,
                        DialogDismissAction(topBarTapFocusModifier, navController, formState, 0)
                    )
                }
            ) { paddingValues ->

                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                ) {
                    // Rows come from IntroContentFactory, which receives the form state, the
                    // edited flag it sets and the gender labels.
                    LazyColumn(
                        content = IntroContentFactory(
                            density = density,
                            pendingStartTime = pendingStartTime,


                            noCustomer = noCustomer,
                            formState = formState,
                            topBarTapFocusModifier = topBarTapFocusModifier,
                            genderOptions = genderOptions
                        )
                    )
                }
            }

        }


    }

    // Back does what the app bar's back arrow does: asks first when the form was edited.
    BackHandler(onBack = DialogDismissAction(topBarTapFocusModifier, navController, formState, 0))

}
