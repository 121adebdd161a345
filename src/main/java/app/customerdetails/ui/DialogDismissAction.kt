/*
 * Acts as a back or close handler for three kinds of form. When the shared flag says the form was
 * edited, it raises that form's dialog; otherwise it pops the navigation stack. caseIndex selects
 * which state type stateHolder holds: 0 and 1 expect CustomerFormState, 2 and 3 expect
 * DetailsFormState, and any other value expects ProductDetailsState. TextFieldUpdater sets a flag
 * of this type on each edit, so the dialog only appears when both receive the same reference.
 */
package app.customerdetails.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.details.DetailsFormState
import app.productdetails.ProductDetailsState
import kotlin.jvm.internal.Ref

/** Shows the discard dialog when the form was edited, otherwise navigates back. */
class DialogDismissAction(
    val shownFlag: Ref.BooleanRef,
    val navController: NavController,
    val stateHolder: MutableState<*>,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // A caseIndex that does not match the state actually held makes the cast throw
                // ClassCastException.
                if (shownFlag.element) {
                    (stateHolder.value as CustomerFormState).showDiscardDialog.value = true
                } else {
                    navController.navigateUp()
                }
            }
            1 -> {
                if (shownFlag.element) {
                    (stateHolder.value as CustomerFormState).showDiscardDialog.value = true
                } else {
                    navController.navigateUp()
                }
            }
            2 -> {
                if (shownFlag.element) {
                    (stateHolder.value as DetailsFormState).showDiscardDialog.value = true
                } else {
                    navController.navigateUp()
                }
            }
            3 -> {
                if (shownFlag.element) {
                    (stateHolder.value as DetailsFormState).showDiscardDialog.value = true
                } else {
                    navController.navigateUp()
                }
            }
            4 -> {
                if (shownFlag.element) {
                    (stateHolder.value as ProductDetailsState).deleteDialogVisible.value = true
                } else {
                    navController.navigateUp()
                }
            }
            else -> {
                if (shownFlag.element) {
                    (stateHolder.value as ProductDetailsState).deleteDialogVisible.value = true
                } else {
                    navController.navigateUp()
                }
            }
        }
    }
}
