/*
 * Wraps one of two composable calls in a single invokable object, chosen by a mode fixed at
 * construction. The private constructor keeps nine loosely typed slots. Each public constructor
 * fills those slots in its own order and sets the mode. invoke then casts each slot back to the
 * type that constructor stored, so slot order in a constructor and in its branch must stay in
 * step, or the casts throw ClassCastException at runtime.
 */
package payment

import androidx.compose.runtime.Composable
import app.core.PaymentAppBar
import app.details.ActionClickLambda
import app.preview.detailItemRemain

// contentMode 0 shows the payment app bar, 1 shows a detail item
class PaymentComposables private constructor(
    private val contentMode: Int,
    private val isEnabled: Boolean,
    private val controllerOrText: Any?,
    private val isEditable: Boolean,
    private val changedFlags: Int,
    private val contextOrText: Any?,
    private val firstStateOrText: Any?,
    private val secondStateOrText: Any?,
    private val mutableStateOrText: Any?
) {
    /**
     * Sets mode 0: navController goes in controllerOrText, context in contextOrText, and the three
     * states in the last three slots.
     */
    constructor(
        isEnabled: Boolean,
        navController: androidx.navigation.NavController,
        isEditable: Boolean,
        changedFlags: Int,
        context: android.content.Context,
        firstState: androidx.compose.runtime.State<*>,
        secondState: androidx.compose.runtime.State<*>,
        mutableState: androidx.compose.runtime.MutableState<*>
    ) : this(0, isEnabled, navController, isEditable, changedFlags, context, firstState, secondState, mutableState)

    /**
     * Sets mode 1, and the text arguments reach detailItemRemain in the same order they arrive
     * here. Example: firstText is stored in controllerOrText, secondText through fourthText in the
     * next three slots, and fifthText last, so the call becomes (isEnabled, firstText, secondText,
     * thirdText, fourthText, isEditable, fifthText).
     */
    constructor(
        isEnabled: Boolean,
        firstText: String,
        secondText: String,
        thirdText: String,
        fourthText: String,
        isEditable: Boolean,
        fifthText: String,
        changedFlags: Int
    ) : this(1, isEnabled, firstText, isEditable, changedFlags, secondText, thirdText, fourthText, fifthText)

    @Composable
    operator fun invoke() {
        // Any mode other than 0 takes the detail branch.
        if (contentMode == 0) {
            // Both click handlers get the same context and states and differ only in the final
            // argument, 1 or 2; a new pair is built on each invocation.
            PaymentAppBar(
                isConnected = isEnabled,
                navController = controllerOrText as androidx.navigation.NavController,
                isLoading = isEditable,
                onDownClick = ActionClickLambda(contextOrText as android.content.Context, firstStateOrText as androidx.compose.runtime.State<*>, secondStateOrText as androidx.compose.runtime.State<*>, mutableStateOrText as androidx.compose.runtime.MutableState<*>, 1),
                onUpClick = ActionClickLambda(contextOrText as android.content.Context, firstStateOrText as androidx.compose.runtime.State<*>, secondStateOrText as androidx.compose.runtime.State<*>, mutableStateOrText as androidx.compose.runtime.MutableState<*>, 2)
            )
        } else {
            detailItemRemain(isEnabled, controllerOrText as String, contextOrText as String, firstStateOrText as String, secondStateOrText as String, isEditable, mutableStateOrText as String)
        }
    }
}
