/*
 * Copies the store's product sort value and ascending flag into the two states held by the current
 * DialogState, without suspending.
 */
package app.productlist

import androidx.compose.runtime.MutableState
import app.model.settings.StoreData

fun stateSyncCoroutine(
    storeData: StoreData,
    dialogState: MutableState<DialogState>
) {
    dialogState.value.code.value = storeData.sortProduct
    dialogState.value.expanded.value = storeData.ascProduct
}
