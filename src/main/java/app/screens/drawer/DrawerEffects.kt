package app.screens.drawer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.settings.StoreData
import app.viewmodel.OrderState
import com.parse.ParseUser

/** Counts the listed stores owned by the signed-in user; the add-store limit is checked on it. */
fun syncStoreCount(storeCount: MutableState<Int>, stores: State<List<StoreData>>) {
    val userId = ParseUser.getCurrentUser()?.objectId
    storeCount.value = stores.value.count { it.storeOwner == userId }
}

/** The drawer's sync loader shows while the sync status is anything but FINISHED. */
fun syncStatusFlag(statusFlag: MutableState<Boolean>, syncStatus: State<OrderState>) {
    statusFlag.value = syncStatus.value != OrderState.FINISHED
}
