/*
 * Builds one of four buttons chosen by kind. With kind 0 it builds a filled Button whose click
 * runs ViewModelActions action 0 on an OrderViewModel and a MutableState. Kinds 1, 2 and any other
 * value build TextButtons whose click and label objects come from form-specific classes. Because
 * owner and target are untyped, each branch casts them, and a pair that does not match the kind
 * throws ClassCastException during composition.
 */
package app.signup

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.viewmodel.OrderViewModel
import app.customerdetails.ui.ContextLabelLambda
import app.customerdetails.ui.CustomerFormActions
import app.customerdetails.ui.CustomerFormState
import app.details.DetailsFormState
import app.details.StateToggleAction
import app.productdetails.ProductDetailsDialogAction
import app.productdetails.ProductDetailsState

class ButtonContents(
        private val kind: Int,
        private val owner: Any,
        private val target: Any
) {
    // The second argument is not used
    constructor(owner: Any, changed: Int, context: Context, kind: Int) : this(kind, owner, context)

    @Composable
    fun Content() {
        // The secondary constructor stores a Context as target, which fits only the TextButton
        // branches. Kind 0 needs a MutableState there.
        when (kind) {
            // Action 0 clears the session and then sets the state to false.
            0 -> Button(
                    onClick = ViewModelActions(
                            owner as OrderViewModel,
                            target as MutableState<Any?>,
                            0
                    ),
                    content = ButtonLabelContent.e
            )
            1 -> TextButton(
                    onClick = CustomerFormActions(owner as CustomerFormState, 3),
                    content = ContextLabelLambda(target as Context, 1)
            )
            2 -> TextButton(
                    onClick = StateToggleAction(owner as DetailsFormState, 7),
                    content = ContextLabelLambda(target as Context, 3)
            )
            else -> TextButton(
                    onClick = ProductDetailsDialogAction(owner as ProductDetailsState, 4),
                    content = ContextLabelLambda(target as Context, 7)
            )
        }
    }
}
