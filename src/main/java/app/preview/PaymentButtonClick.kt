/*
 * Handles a payment button tap as a plain no-argument function and picks one of three outcomes
 * from the form state: start loading, show a short toast, or go to the payment screen.
 */
package app.preview

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.billing.CartUiState
import app.viewmodel.OrderViewModel

class PaymentButtonClick(
  private val navState: OrderViewModel, private val navController: NavController,
  private val context: Context, private val shakeEmailError : MutableState<Boolean>,
  private val pointsUpdating: State<Boolean>, private val isLoading: MutableState<Boolean>,
  private val isChecked: State<CartUiState>
) : () -> Unit {

  override operator fun invoke() {
      when {
        !shakeEmailError.value && !pointsUpdating.value -> {
          isLoading.value = true
        }
        // This branch is reached only when shakeEmailError is true, because the first branch took
        // every case with no error and no points update; for example, error true, points idle and
        // cart not ready gives the toast.
        !pointsUpdating.value && !isChecked.value.isReady -> {
          android.widget.Toast.makeText(context, 2131755664, android.widget.Toast.LENGTH_SHORT).show()
        }
        else -> {
          // reset the payment id to null, then navigate.
          navState.currentPayId.value = "null"
          navController.navigate("PaymentScreen")
        }
      }
    } // invoke
}
