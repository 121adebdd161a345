/*
 * Composes the main screen around a navigation drawer: stored preferences decide the force-update
 * flag and whether update news is requested. Remembered boolean states drive the update, download,
 * notice and rate dialogs. A single background fetch of the remote config through
 * ConfigFetchCallback receives several of those states, so its writes recompose the matching
 * dialogs. Drawer state and the nav controller are shared by the drawer content, the navigation
 * content and the back handler. A separate button composable confirms a logged-in user once typed
 * text matches an expected value.
 */
package app.main

import android.content.Context
import android.util.Log
import androidx.compose.material3.Button
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.billing.AppPreferences
import app.signup.AppUpdate
import app.signup.DownloadProgressDialog
import app.signup.ForceAppUpdate
import app.signup.confirmLoggedInUser
import app.ui.MainBackHandler
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import com.welralix.oms.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainContentLambda(
    val activity: MainActivity,
    val appPreferences: AppPreferences,
    val orderViewModel: OrderViewModel,
    val updateAnimationState: State<Boolean>,
    val syncAnimationState: State<Int>,
) {
    @Composable
    operator fun invoke() {
        // showForceUpdateDialog is also handed to ConfigFetchCallback below, which is what can
        // open that dialog; this file only ever closes it.
        val showUpdateDialog = remember { mutableStateOf(false) }
        val showForceUpdateDialog = remember { mutableStateOf(false) }
        val updateMessageFa = remember { mutableStateOf(activity.getString(R.string.update_message_fa)) }
        // Stored preferences are read synchronously on every composition
        val serverMsgCode = runBlocking { appPreferences.getServerMsgCode().first() }
        val serverInfoMessageUrl = runBlocking { appPreferences.getServerInfoMessageCode().first() }
        val isForceUpdate = runBlocking { appPreferences.getForceUpdate().first() }
        // Stored as epoch milliseconds and compared against System.currentTimeMillis() to compute
        // showOneMonthPassed.
        val forceRefresh = runBlocking { appPreferences.getLastRefreshTime().first() }
        // 2592000000 ms = 30 days
        val showOneMonthPassed = System.currentTimeMillis() > (forceRefresh + 2592000000L)
        val shownMsgCode = remember { mutableStateOf(serverMsgCode) }

        // The same MutableState objects go to activity.startApkDownload, so any change it makes to
        // them recomposes the progress dialog.
        val isApkDownloadInProgress = remember { mutableStateOf(false) }
        val progressValue = remember { mutableStateOf(0f) }
        if (isApkDownloadInProgress.value) {
            DownloadProgressDialog(
                isProgressVisible = isApkDownloadInProgress.value,
                onDismiss = { isApkDownloadInProgress.value = false },
                downloadProgress = { activity.startApkDownload(progressValue, isApkDownloadInProgress) }
            )
        }
        // The message string is passed as the showDialog argument; dismissing and confirming both
        // just clear the flag.
        if (showUpdateDialog.value) AppUpdate(showDialog = updateMessageFa.value, onDismiss = { showUpdateDialog.value = false }) {
            showUpdateDialog.value = false
        }
        if (showForceUpdateDialog.value) ForceAppUpdate(
            onDismiss = {
                showForceUpdateDialog.value = false
            },
            onConfirm = {
                showForceUpdateDialog.value = false
            })
        // The server's remote config, read once: its notice, rate and update dialogs show as
        // ConfigFetchCallback decides, and its prices and contacts are stored.
        val loggedInState = orderViewModel.accountStatus.collectAsState()
        // These states receive the writes that ConfigFetchCallback makes from the background
        // config fetch, which show the notice and rate dialogs further down.
        val noticeMessageState = remember { mutableStateOf<String?>(null) }
        val noticeNumberState = remember { mutableStateOf(0) }
        val noticeShownState = remember { mutableStateOf(false) }
        val rateDialogShown = remember { mutableStateOf(false) }
        // Keyed on Unit, this runs once when the composable enters composition, not on
        // recompositions. The account state is refreshed before the config request is started.
        LaunchedEffect(Unit) {
            orderViewModel.refreshAccountState()
            // A missing rate-number key counts as 0.
            val lastRateNumber = appPreferences.dataStore.data.first()[AppPreferences.rateNumberKey] ?: 0
            // versionName can be null, in which case "0" is sent to the callback as the current
            // version.
            val currentVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "0"
            // getInBackground returns immediately, and ConfigFetchCallback.done is called later
            // once the fetch completes.
            com.parse.ParseConfig.getInBackground(
                ConfigFetchCallback(
                    serverMsgCode, true, lastRateNumber, orderViewModel, currentVersion, loggedInState,
                    noticeMessageState, noticeNumberState, noticeShownState, rateDialogShown, showForceUpdateDialog,
                )
            )
        }
        // The Boolean state is cast to MutableState<Any?> to match NoticeLoadAction's parameter.
        // The two actions differ only in their final argument, 0 or 1.
        @Suppress("UNCHECKED_CAST")
        if (noticeShownState.value) app.signup.NoticeDialogFromServer(
            noticeMessageState.value ?: "",
            NoticeLoadAction(orderViewModel, noticeShownState as MutableState<Any?>, noticeNumberState, noticeMessageState, 0),
            NoticeLoadAction(orderViewModel, noticeShownState as MutableState<Any?>, noticeNumberState, noticeMessageState, 1),
        )
        // Always composed; visibility comes from the flag, and both callbacks only clear it.
        app.signup.RateDialogFromServer(rateDialogShown.value, onDismiss = { rateDialogShown.value = false }) {
            rateDialogShown.value = false
        }
        // This drawer state starts closed and is shared by the drawer, the navigation content and
        // the back handler.
        val scope = rememberDrawerState(initialValue = DrawerValue.Closed)
        val coroutineScope = rememberCoroutineScope()
        val navController = rememberNavController()
        val selectedItemIndex = remember { mutableStateOf("Orders") }

        // Runs once. For example, with a last refresh 10 days ago showOneMonthPassed is false and
        // true is passed; at 31 days ago it is true and false is passed.
        LaunchedEffect(Unit,
        ) {
            (orderViewModel.setUpdateRequestNews(!showOneMonthPassed))

        }

        val navBackStackEntry = navController.currentBackStackEntryAsState()
        val currentDestination = navBackStackEntry.value?.destination?.route
        // True unless the current route is "AccountScreen", so drawer swipe gestures are turned
        // off on that screen. The route is null before the graph is set, which counts as true.
        val accountUserBadgeCount = currentDestination != "AccountScreen"
        Log.v("currentDestination", "${navBackStackEntry.value} --- $accountUserBadgeCount")
        ModalNavigationDrawer(drawerState = scope, gesturesEnabled = accountUserBadgeCount, drawerContent = {
            AppDrawerContent(selectedItemIndex, navController, coroutineScope, scope, activity, orderViewModel)
        }, content = {
            AppNavigationContent(isForceUpdate, activity, orderViewModel, navController, coroutineScope, scope)
        }
        )
        // close() is a suspend function, so it is launched on the remembered scope. Syncing counts
        // as active whenever the animation count is above zero.
        MainBackHandler(
            onExit = { activity.finish() },
            onCloseDrawer = { coroutineScope.launch { scope.close() } },
            drawerState = scope,
            isSyncing = syncAnimationState.value > 0,
        )
    }
}

class LoggedInUserConfirmButton(
    val expectedText: MutableState<*>,
    val context: Context,
    val usersState: MutableState<*>,
    val dialogState: MutableState<*>,
    val inputText: MutableState<String>,
) {
    /**
     * The comparison uses equals, so an expected value that is not an equal String never enables
     * the button. The click passes usersState and dialogState to confirmLoggedInUser.
     */
    @Composable
    operator fun invoke() {
        // Enabled only while the entered text matches the expected one
        Button(
            onClick = { confirmLoggedInUser(context, usersState, dialogState) },
            enabled = inputText.value == expectedText.value,
        ) {
            Text(stringResource(android.R.string.ok))
        }
    }
}
