/*
 * Lays out a rate-this-app prompt above a rating bar whose callback is built by
 * CanvasGradientLambda from the caller's rating state and submit action.
 */
package app.signup

import app.ui.details.CanvasGradientLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

@Composable
fun RateDialogContent(rateState: (Float) -> Unit, onSubmit: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(stringResource(R.string.rate_this_app))
        Spacer(Modifier.height(16.dp))
        // Rating callback is rebuilt only when the state or the submit action changes
        val onRate = remember(rateState, onSubmit) { CanvasGradientLambda(1, rateState, onSubmit) }
        // RatingBar takes a (Float) -> Unit, so the remembered value is cast to that type before
        // it is passed in.
        RatingBar(onRate as (Float) -> Unit)
    }
}
