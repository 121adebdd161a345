/*
 * Draws a full-width, rounded button in the success color whose click handler is an
 * EmployeeSubmitAction built from the view model, context and the four states given at
 * construction. The class captures those state objects, so the action reads and writes the same
 * states its creator holds. Calling the operator inside an AnimatedVisibilityScope draws the
 * button, and ButtonSpec.buttonContent supplies its content.
 */
package app.ui.storesettings

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.viewmodel.OrderViewModel
import app.billing.AppConstants
import app.ui.screens.EmployeeSubmitAction

class StoreSettingsAnimatedButtonLambda(
    private val settingsViewModel: OrderViewModel,
    private val context: Context,
    private val visibleState: State<Any>,
    private val pressedState: MutableState<TextFieldValue>,
    private val enabledState: MutableState<*>,
    private val dialogState: MutableState<*>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val defaultModifier = Modifier.fillMaxWidth()
        val rectangle = RoundedCornerShape(AppConstants.largeSpacing)
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = AppConstants.colorSuccess,
            contentColor = Color.White
        )

        // The constant 3 goes to EmployeeSubmitAction unchanged, and a new action object is built
        // on each recomposition because nothing remembers it.
        Button(
            onClick = EmployeeSubmitAction(3, context, pressedState, enabledState, dialogState, visibleState, settingsViewModel),
            modifier = defaultModifier,
            shape = rectangle,
            colors = buttonColors,
            content = ButtonSpec.buttonContent
        )
    }
}
