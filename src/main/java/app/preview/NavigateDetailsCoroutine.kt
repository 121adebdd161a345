package app.preview

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.welralix.oms.R
import app.billing.CartUiState

fun NavigateDetailsCoroutine(navController: NavController , context: Context ,  productNav : MutableState<Boolean>, isOpen : State<Boolean>,
                             cartui : State<CartUiState>) {
    // The flag is cleared before the check, so a refused request is not retried until the flag is
    // set again.
    if(productNav.value){
        productNav.value = false

        // Navigates when isOpen is true or the cart state enables details. Otherwise a short
        // toast shows complete_details.
        if(isOpen.value || cartui.value.detailsEnabled) {
        navController.navigate("DetailsScreen")
    }
        else{
            android.widget.Toast.makeText(context, R.string.complete_details, android.widget.Toast.LENGTH_SHORT).show()
        }
}
}
