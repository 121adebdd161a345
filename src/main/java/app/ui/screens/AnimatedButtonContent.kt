/*
 * Draws the animated content of an AnimatedVisibility block as a full-width rounded button with
 * white text on the success color. Clicking it runs a ValidateCredentialsAction built from the
 * context, both states and the argument 1. The visibility scope passed to invoke is not read.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import app.billing.AppConstants
import app.signup.ValidateCredentialsAction

/**
 * Implements the composable function type directly, so an instance can be passed wherever a
 * content lambda of that shape is expected.
 */
class AnimatedButtonContent(
    private val context: Context,
    private val firstState: MutableState<TextFieldValue>,
    private val secondState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Button(
            onClick = ValidateCredentialsAction(context, firstState, secondState, 1),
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
