/*
 * Gates one click action on a cart permission: invoking it shows a short toast when the permission
 * is missing, and otherwise raises a flag through stateHolder, with the variant choosing both the
 * permission and the flag.
 */
package app.details

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.billing.CartUiState
import app.productdetails.ProductDetailsState

// Shows a permission toast unless the action is allowed, otherwise raises the matching state flag
class ActionClickLambda(
    private val variant: Int,
    private val context: Context,
    private val isLoading: State<Boolean>,
    private val permissions: State<CartUiState?>,
    private val stateHolder: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // A null permissions value counts as denied, since only true passes; while
                // isLoading holds true the check is skipped and the flag is raised.
                if (!isLoading.value && permissions.value?.canDeleteOrders != true) Toast.makeText(context, 2131755662, Toast.LENGTH_SHORT).show()
                else (stateHolder.value as DetailsFormState).isValid.value = true
            }
            1, 2, 3 -> {
                if (!isLoading.value && permissions.value?.canManagePayments != true) Toast.makeText(context, 2131755664, Toast.LENGTH_SHORT).show()
                else stateHolder.value = true
            }
            else -> {
                // Any variant outside 0 to 3 lands here, so stateHolder must then hold a
                // ProductDetailsState or the cast throws.
                if (!isLoading.value && permissions.value?.canManageProducts != true) Toast.makeText(context, 2131755665, Toast.LENGTH_SHORT).show()
                else (stateHolder.value as ProductDetailsState).sheetVisible.value = true
            }
        }
    }
}
