/*
 * Reacts to store changes by publishing the logo, signature and stamp URLs to OrderViewModel
 * state. It then compares the store owner with the current Parse user to set isLoggedState. A
 * mismatch also launches LoadFlowPairContinuation in viewModelScope, which is cancelled together
 * with the view model.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.parse.ParseUser
import kotlinx.coroutines.launch
import app.model.settings.StoreData

class StoreObserver (
    val viewModel: OrderViewModel
) : Observer<StoreData?> {
    override fun onChanged(store: StoreData?) {
        // A null store changes nothing.
        store?.let {
            val id = store.id
            val logoUrl = store.logoUrl
            viewModel.logoUrlState.value = logoUrl
            val signatureUrl = store.signatureUrl
            viewModel.signatureUrlState.value = signatureUrl
            val stampUrl = store.stampUrl
            viewModel.stampUrlState.value = stampUrl
            Log.v("_storeId.value", "_storeId.value    999    " + viewModel.storeIdState.value)
            val user = ParseUser.getCurrentUser()
            val owner = store.storeOwner
            user?.let {
                Log.v("00000000000002", "" + owner + " " + user.objectId)
            }
            // Both branches need a store id other than "123" and a signed-in user; otherwise
            // isLoggedState keeps its previous value.
            if ((id != "123") && (user != null) && (owner == user.objectId)) {
                viewModel.isLoggedState.value = true
            } else if ((id != "123") && (user != null) && (owner != user.objectId)) {
                viewModel.isLoggedState.value = false
                val email = user.email
                viewModel.viewModelScope.launch {
                    LoadFlowPairContinuation(viewModel, email, id).run()
                }
            }
        }
    }
}
