package customer.ui

import androidx.compose.runtime.State
import app.model.settings.StoreData

/**
 * Nothing here suspends. Each inner state updates as soon as it is assigned.
 */
suspend fun UpdateProfileState(profile: StoreData, profileState: State<CustomerState>) {

    // Copy the store's customer sort and group options into the profile state
    // Note: Modifying properties of the object inside State, so don't need to set the state again
    profileState.value.email.value = profile.selectedSortOptionCustomer
    profileState.value.phone.value = profile.selectedGroupOptionCustomer
    profileState.value.showDialog.value = profile.sortAscendingCustomer
    profileState.value.isLoading.value = profile.groupAscendingCustomer

}
