/*
 * Consumes a one-shot navigation request. When productNav is set, it is cleared first and the
 * first matching case wins: open the dialog, else open the cart dialog, else show products and
 * navigate to ProductScreen.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.viewmodel.OrderViewModel

fun NavigateProductCoroutine(
    viewModel: OrderViewModel,
    navController: NavController,
    productNav : MutableState<Boolean>,
    isOpen :State<Boolean>,
    dialog : MutableState<Boolean>,
    isCart : State<Boolean>,
    cartDialog : MutableState<Boolean>
) {
    if (productNav.value) {

        productNav.value = false
     if(isOpen.value){
         dialog.value = true
     }else if(isCart.value){
         cartDialog.value = true
     }
    else {
        viewModel.productsVisible.value = true
      navController.navigate("ProductScreen")
    }
}
}
