/*
 * Runs the confirm action of the customer details screen as a no-argument callback, in one of two
 * modes fixed by which public constructor built it. Both branches start an OrderViewModel call on
 * the IO dispatcher in the view model's scope, then show a toast, navigate up and reset a flag in
 * the shared CustomerFormState. The toast and navigation run right after the launch, without
 * waiting for the view model call to finish.
 */
package app.customerdetails.ui

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerDetailsActions private constructor(
    val mode: Int,
    val viewModel: OrderViewModel,
    val id: String,
    val context: Context,
    val navController: NavController,
    val formState: CustomerFormState
) : () -> Unit {
    /**
     * Argument order picks the mode: context before formState gives mode 0, the delete branch.
     */
    constructor(
        viewModel: OrderViewModel,
        id: String,
        context: Context,
        navController: NavController,
        formState: CustomerFormState
    ) : this(
        0, viewModel, id, context, navController, formState
    )

    /**
     * formState before context gives mode 1, and invoke treats any non-zero mode as a save.
     */
    constructor(
        viewModel: OrderViewModel,
        id: String,
        formState: CustomerFormState,
        context: Context,
        navController: NavController
    ) : this(
        1, viewModel, id, context, navController, formState
    )

    override fun invoke() {
        when (this.mode) {
            0 -> {
                // confirm delete
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.deactivateCustomer(id)
                }
                Toast.makeText(context, context.getString(2131755610), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                formState.showDeleteDialog.value = false
            }

            else -> {
                // confirm save
                val name = formState.name.value
                // Field values are read here, before the launch, so the coroutine writes what the
                // form held when the user confirmed.
                val phone = formState.phone.value
                val address = formState.address.value
                val email = formState.email.value
                val gender = formState.gender.value
                val instagram = formState.instagram.value
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.updateCustomerRecord(id, name, phone, address, email, gender, instagram)
                }
                Toast.makeText(context, context.getString(2131755611), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
                formState.setSaving(false)
            }
        }
    }
}
