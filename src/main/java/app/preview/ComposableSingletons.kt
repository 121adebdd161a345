/*
 * Holds fixed icon and button-label contents as vals of one object, so each lambda is created once
 * and every caller reuses the same instance. Each lambda looks up its drawable or string through
 * Compose resource calls, so it can only run inside composition. None of them holds state, and the
 * two warning-tinted icons take their color from AppConstants.colorWarning.
 */
package app.preview

import com.welralix.oms.R
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.billing.AppConstants

internal object ComposableSingletons {
    val lambda2: (@Composable () -> Unit) = { Icon (painter = painterResource(R.drawable.ic_baseline_more_vert_24), contentDescription = "More options") }
    val lambda1: (@Composable () -> Unit) = { Icon (painter = painterResource(R.drawable.ic_baseline_add_shopping_cart_black_24dp), contentDescription = "More options") }
    /**
     * Tinted at 70% opacity of the warning color, lighter than the full-strength tint on lambda8.
     */
    val lambda3: (@Composable () -> Unit) = { Icon( painter = painterResource(id = R.drawable.ic_baseline_delete_24), contentDescription = "delete", tint = AppConstants.colorWarning.copy(alpha = 0.7f)) }
    /**
     * The label lambdas resolve their strings at composition time, so they follow the current
     * locale.
     */
    val lambda4: (@Composable () -> Unit) = { Text(text = stringResource(R.string.cancel)) }
    val lambda5: (@Composable () -> Unit) = { Text(text = stringResource(R.string.ok)) }
    val lambda6: (@Composable () -> Unit) = { Text(text = stringResource(R.string.yes)) }
    val lambda7: (@Composable () -> Unit) = { Text(text = stringResource(R.string.no)) }
    val lambda8: (@Composable () -> Unit) = { Icon(painter = painterResource(R.drawable.ic_round_question_circle_24), contentDescription = "Question icon", tint = AppConstants.colorWarning) }
    val lambda9: (@Composable () -> Unit) = { Icon( painter = painterResource(R.drawable.ic_baseline_error_outline_24), contentDescription = "Description for accessibility")}
    val lambda10: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_more_vert_24),
            contentDescription = "Share"
        )
    }
    val lambda11: (@Composable () -> Unit) = { Text(text = stringResource(R.string.close)) }
}
