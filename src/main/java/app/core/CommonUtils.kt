package app.core

import androidx.datastore.preferences.core.edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.billing.AppPreferences
import app.viewmodel.OrderViewModel
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Account helpers shared by the login and sign-up callbacks. */
object CommonUtils {

    /** The Settings screen's top bar: its title and a back arrow, mirrored when [flag] is set. */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @androidx.compose.runtime.Composable
    fun SettingsAppBar(navController: androidx.navigation.NavController, flag: Boolean) {
        androidx.compose.material3.TopAppBar(
            title = { app.settings.AppBarTitleContent() },
            navigationIcon = {
                androidx.compose.material3.IconButton(onClick = { navController.navigateUp() }) { app.settings.BackIconContent(flag) }
            },
        )
    }

    /**
     * Records the Parse user who has just signed in: the flag, name and email go to the
     * preferences (the email is also the Parse user name) and the view model's account state is
     * read again. [userId] and [phone] stay on the Parse user.
     */
    @JvmStatic
    fun login(viewModel: OrderViewModel, userId: String?, name: String, email: String?, phone: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.preferences.dataStore.edit {
                it[AppPreferences.isLoggedKey] = true
                it[AppPreferences.loggedNameKey] = name
                it[AppPreferences.loggedEmailKey] = email ?: ""
                it[AppPreferences.loggedUsernameKey] = email ?: ""
            }
        }
        viewModel.refreshAccountState()
        viewModel.loginCompleted.value = true
        // The subscription's end date (a paid plan or the trial) is read back into the preferences.
        app.util.AppHelpers.fetchActiveSubscription(app.main.DateInputCallback(viewModel, 2))
    }

    /**
     * Signs up a new Parse user with [email] (also the user name) and [password], keeping [name]
     * and [phone] on it; SignUpCallbackHandler records the user on success and runs [onFailure]
     * when the email is already registered.
     */
    @JvmStatic
    fun register(viewModel: OrderViewModel, name: String, phone: String, email: String, password: String, onFailure: () -> Unit) {
        viewModel.isLoading.value = true
        viewModel.isRegistering.value = true
        viewModel.viewModelScope.launch { app.sync.signUpCoroutine(email, password, name, phone, viewModel, onFailure) }
    }

    /** Logs the Parse user out and forgets the account on this device (clearSession). */
    @JvmStatic
    fun logout(viewModel: OrderViewModel) {
        com.parse.ParseUser.logOut()
        clearSession(viewModel)
    }

    /**
     * Stores the end of the signed-in user's subscription, given as "yyyy/MM/dd HH:mm" (as
     * ViewUtilsCompat.formatDateTime writes it), under "subscriptionEndDate"; text that does not
     * parse is not stored.
     */
    @JvmStatic
    fun savePassword(viewModel: OrderViewModel, endDate: String) {
        val time = try {
            java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.getDefault()).parse(endDate)?.time
        } catch (e: java.text.ParseException) {
            null
        } ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.preferences.dataStore.edit { it[AppPreferences.subscriptionEndDateKey] = time }
        }
    }

    /** Makes [orderId] the order opened in the preview (currentOrderId). */
    @JvmStatic
    fun selectOrder(viewModel: OrderViewModel, orderId: String) {
        viewModel.currentOrderId.value = orderId
    }

    /**
     * Forgets the signed-in account: the flag goes back to false, the saved name, email, user name
     * and password are removed and the view model's account state is read again. The Parse
     * session itself is ended by the callers (ParseUser.logOut()).
     */
    @JvmStatic
    fun clearSession(viewModel: OrderViewModel) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.preferences.dataStore.edit {
                it[AppPreferences.isLoggedKey] = false
                it.remove(AppPreferences.loggedNameKey)
                it.remove(AppPreferences.loggedEmailKey)
                it.remove(AppPreferences.loggedUsernameKey)
                it.remove(AppPreferences.loggedPasswordKey)
            }
        }
        viewModel.refreshAccountState()
    }

    /**
     * The product details screen's actions: for an existing product a delete button (its dialog is
     * ProductDetailsTopAppBarContent's), then the add or edit button and its confirmation.
     */
    @androidx.compose.runtime.Composable
    fun ProductDetailsActions(state: app.productdetails.ProductDetailsState, viewModel: OrderViewModel, productId: String, context: android.content.Context, navController: androidx.navigation.NavController) {
        val store = viewModel.storeDataLive.value ?: app.billing.AppConstants.defaultSettings
        androidx.compose.foundation.layout.Row {
            if (productId != "null") androidx.compose.material3.IconButton(onClick = { state.deleteDialogVisible.value = true }) { app.productdetails.DeleteButtonIcon() }
            with(app.productdetails.ProductDetailsTopAppBarContent(state, productId != "null", 0, store, viewModel, context, navController, productId)) { invoke() }
        }
    }

    /** Asks before the edits of an existing product are saved. */
    @androidx.compose.runtime.Composable
    internal fun ProductConfirmationDialogForSave(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.product_save_title)) },
            text = { Text(stringResource(R.string.product_save_text)) },
        )
    }
}
