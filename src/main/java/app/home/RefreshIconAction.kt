/*
 * Click handler for a refresh icon: without a network connection it shows a short toast and
 * changes nothing; otherwise it calls AppHelpers.closeOrEmpty on the view model and drives the
 * icon's animation targets.
 */
package app.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.welralix.oms.R
import app.billing.AppConstants
import app.util.AppHelpers
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshIconAction(
    val context: Context,
    val viewModel: OrderViewModel,
    val targetAngle: MutableState<Float>,
    val targetScale: MutableState<Float>,
    val targetColor: MutableState<Color>,
    val colorValue: Color,
    val coroutineScope: CoroutineScope,
    val iconResource: MutableState<Int>,
    val iconTint: Color
) : Function0<Unit> {
    override fun invoke() {
        if (!AppConstants.isNetworkAvailable(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.no_local_exception),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            AppHelpers.closeOrEmpty(viewModel)
            // Spin the icon one full turn, enlarge it and tint it while refreshing
            targetAngle.value = targetAngle.value + 360.0f
            targetScale.value = 1.2f
            targetColor.value = colorValue
            // Resets the scale to 1.0 and the color to iconTint inside coroutineScope, after the
            // targets above were set.
            coroutineScope.launch {
                targetScale.value = 1.0f
                targetColor.value = iconTint
            }
        }
    }
}
