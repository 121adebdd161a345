package app.screens.drawer

import android.content.Context
import android.widget.Toast
import app.viewmodel.OrderViewModel
import com.parse.ParseUser
import com.welralix.oms.R

/**
 * Saves the store named in the add-store dialog as a new store of [user]. kind is the index the
 * dialog was built with and is not read.
 */
class AddStoreAction(
    private val viewModel: OrderViewModel,
    private val user: ParseUser,
    private val context: Context,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.addStore(name.trim(), user)
        Toast.makeText(context, R.string.drawer_store_saved, Toast.LENGTH_SHORT).show()
    }
}
