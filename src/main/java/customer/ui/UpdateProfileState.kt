package customer.ui

import androidx.compose.runtime.State
import app.model.settings.StoreData

/**
 * Nothing here suspends. Each inner state updates as soon as it is assigned.
 */
suspend fun UpdateProfileState(profile: StoreData, profileState: State<ProfileState>) {

    // Copy the store's customer sort and group options into the profile state
    // Note: Modifying properties of the object inside State, so don't need to set the state again
    profileState.value.search.value = profile.selectedSortOptionCustomer
    profileState.value.filter.value = profile.selectedGroupOptionCustomer
    profileState.value.sort.value = profile.sortAscendingCustomer
    profileState.value.group.value = profile.groupAscendingCustomer

}
