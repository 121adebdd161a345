/*
 * Holds Compose state for the customer form and search, with each field starting empty or false.
 */
package customer.ui

import androidx.compose.runtime.mutableStateOf

class CustomerState {
    val name = mutableStateOf("")
    val phone = mutableStateOf("")
    val email = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val query = mutableStateOf("")
}
