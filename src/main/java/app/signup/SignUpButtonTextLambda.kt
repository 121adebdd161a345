/*
 * Draws the label for the button that switches to the sign-up form: the sign_up string resource,
 * in bold with the titleMedium style. It takes the button's RowScope so it fits a TextButton
 * content lambda.
 */
package app.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.welralix.oms.R

// Label of the button that switches to the sign-up form
object SignUpButtonTextLambda {

    /**
     * Because invoke is an operator, the object can be called like a function from within the
     * button's content block.
     */
    @Composable
    operator fun invoke(
        rowScope: RowScope) {
        val text =

            stringResource(R.string.sign_up)

        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }


}
