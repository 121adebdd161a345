/*
 * Runs one of eight click actions, chosen by kind, as a no-argument function object. Each branch
 * casts receiver, context and value to the types it needs, so the caller must pass the objects in
 * that branch's order. A wrong order only fails with a ClassCastException when the click happens.
 * Branches flip Compose state, show toasts, copy to the clipboard, or start background work on the
 * view model's scope on Dispatchers.IO.
 */
package app.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.model.settings.StoreData
import app.productdetails.ProductDetailsState
import app.productlist.DialogState
import app.sync.SyncLauncher
import app.viewmodel.OrderState
import app.viewmodel.OrderViewModel
import app.viewmodel.StoreUpdateTask
import app.viewmodel.UpdateStoreFlagLambda
import com.welralix.oms.R
import kotlinx.coroutines.launch
import customer.ui.CustomerState

/**
 * Click action shared by several screens; [kind] selects the action and
 * [receiver], [context] and [value] hold the objects it works on.
 */
class ClickActionHandler(
    private val receiver: Any?,
    private val context: Any?,
    private val value: Any?,
    private val kind: Int,
) : () -> Unit {

    /** Same as the primary constructor, with [context] and [value] passed in swapped order. */
    constructor(receiver: Any?, value: Any?, context: Any?, kind: Int, swapped: Boolean) :
        this(receiver, context, value, kind)

    /**
     * Produces no result; all its work is side effects. An unmatched kind goes to the else branch
     * instead of failing.
     */
    override fun invoke() {
        when (kind) {
            // If the drawer is open, the launch callback runs. If it is closed, the toast flag is
            // set to true and nothing is launched.
            0 -> {
                val drawerState = receiver as DrawerState
                val launch = context as () -> Unit
                val showToast = value as MutableState<Boolean>
                if (drawerState.isOpen) launch() else showToast.value = true
            }
            1 -> {
                val dialog = receiver as CustomerState
                // Flips the dialog flag: false becomes true and true becomes false.
                dialog.showDialog.value = dialog.showDialog.value==false

                // value must be a non-null StoreData, or `!!` throws. By then the flag above has
                // already been flipped.
                val storeId = (value as StoreData?)!!.id
                // The flag is read after the flip, so the background task gets the new state (for
                // example true when the dialog has just opened).
                val showDialog = dialog.showDialog.value
                val model = context as OrderViewModel
                // Runs the store update off the main thread, and viewModelScope cancels it if the
                // view model is cleared.
                model.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { StoreUpdateTask(model, storeId, showDialog).run() }
            }
            // Starts a sync with argument 0L and marks the model as loading.
            2 -> {
                val model = receiver as OrderViewModel
                val context = this.context as Context
                val showGroups = value as MutableState<Boolean>
                SyncLauncher.launchSync(model, 0L)
                model.isLoading.value=true
                // Only FINISHED is reset to ROLE; any other status is left as it is.
                if(model.syncStatus.value== OrderState.FINISHED){
                    model.syncStatus.value = OrderState.ROLE
                }
                // The group list is hidden and a fixed string resource is shown as a short toast.
                showGroups.value = false
                android.widget.Toast.makeText(context, 2131755012, android.widget.Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val context = receiver as Context
                val databaseItemsTemp = this.context as State<List<*>>
                val showDialog = value as MutableState<Boolean>
                // With exactly one item, a toast is shown instead of the dialog. With 0 or 2
                // items, for example, the dialog opens.
                if (databaseItemsTemp.value.size == 1)
                    android.widget.Toast.makeText(context, 2131755595, android.widget.Toast.LENGTH_SHORT).show()
                else showDialog.value = true
            }
            4 -> {
                val context = receiver as Context
                val dismissDialog = this.context as () -> Unit
                val group = value as String?
                val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the group text on the system clipboard under the label "data", replacing
                // the current clip.
                val clip = ClipData.newPlainText("data", group)
                clipBoard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                // The dialog is dismissed only after the copy and the toast.
                dismissDialog()
            }
            5 -> {
                val data = receiver as DialogState
                val orderViewModel = context as OrderViewModel
                val item = value as StoreData
                // Works like kind 1, but toggles DialogState.expanded through isExpanded().
                data.expanded.value = data.isExpanded().not()

                // The value is read after the write, so the update task receives the new expanded
                // state.
                val expanded = data.isExpanded()
                orderViewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { UpdateStoreFlagLambda(orderViewModel, item.id, expanded).invoke() }
            }
            6 -> {
                // Passes the current title and description text to the add-image callback.
                val title = value as MutableState<String>
                val imageDescription = context as MutableState<TextFieldValue>
                @Suppress("UNCHECKED_CAST")
                val addImageToDatabase = receiver as (String, String) -> Unit
                addImageToDatabase(title.value, imageDescription.value.text)
            }
            else -> {
                // Any kind other than 0–6 lands here: it stores the chosen group in the
                // product-details state and closes the table options.
                val groupState = receiver as ProductDetailsState
                val group = context as String
                val showTableOptions = value as MutableState<Boolean>
                groupState.group.value = group
                showTableOptions.value = false
            }
        }
    }
}
