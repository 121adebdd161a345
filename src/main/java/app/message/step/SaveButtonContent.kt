/*
 * Draws the full-width, rounded, success-coloured save button shown as AnimatedVisibility content.
 * Its click handler is a SaveStoreAction built from the same ten values this class holds, and that
 * action does the saving and the navigation. Most of these values are State holders, not plain
 * values, so the form's text and checkbox are read when the user taps.
 */
package app.message.step

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.billing.AppConstants
import app.model.settings.StoreData
import app.viewmodel.OrderViewModel

/**
 * Each constructor argument is passed unchanged to SaveStoreAction, so the two classes must keep
 * the same parameter order.
 */
class SaveButtonContent(
    val isEdit: Boolean,
    val viewModel: OrderViewModel,
    val context: Context,
    val navController: NavController,
    val storeIdState: State<String>,
    val nameState: MutableState<TextFieldValue>,
    val messageState: MutableState<TextFieldValue>,
    val checkedState: MutableState<Boolean>,
    val storeState: State<StoreData>,
    val storesListState: State<List<Any>>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {

        // A new SaveStoreAction is created on each recomposition. It holds State references, so it
        // reads the current values when clicked, not the values from when it was composed.
        Button(
            onClick = SaveStoreAction(
                isEdit,
                viewModel,
                context,
                navController,
                storeIdState,
                nameState,
                messageState,
                checkedState,
                storeState,
                storesListState
            ),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(AppConstants.largeSpacing),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppConstants.colorSuccess,
                contentColor = Color.White
            ),
            content = FormLambdas.buttonContent
        )
    }
}
