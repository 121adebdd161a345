/*
 * Draws one dialog button chosen by a fixed integer index, wrapping text taken from the
 * DialogButtonContents objects. Callers build an instance with a kind and a click action, then
 * call it inside composition, where invoke switches on the index. Several import aliases point to
 * the same object, so some different indices draw identical content.
 */
package app.main

import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.main.DialogButtonContents.Form as CustomerDetailDialogComposables
import app.main.DialogButtonContents.Picker as PickerDialogComposables
import app.main.DialogButtonContents.Drawer as DialogDefaults
import app.main.DialogButtonContents.Preview as DialogComposables
import app.main.DialogButtonContents.Preview as PanelComposables
import app.main.DialogButtonContents.SignUp as ComposableSingletonsList
import app.main.DialogButtonContents.Form as EmployeeDialogComposables
import app.main.DialogButtonContents.Form as MessageDialogComposables
import app.main.DialogButtonContents.Payment as DialogPreviews
import app.main.DialogButtonContents.LeaveApp as LeaveAppDialogComposables

// Shared button lambda for the app's dialogs; index selects which dialog button is drawn,
// changed carries the enclosing call's change flags.
internal class DialogButtonLambda(
    private val changed: Int,
    private val index: Int,
    private val onClick: () -> Unit
) {
    /** The form the dialogs call: the button [kind] with its click action. */
    constructor(kind: Int, onClick: () -> Unit) : this(0, kind, onClick)

    /**
     * Being an operator, an instance is called like a composable lambda, for example
     * DialogButtonLambda(5, onClick)(), and only from another composable.
     */
    @Composable
    operator fun invoke() {
        // The index never changes after construction, so an instance always draws the same button;
        // any value outside 0 to 28, such as -1 or 40, falls to the else branch and draws
        // Preview.contentD.
        when (index) {
            0 -> TextButton(onClick = onClick) { LeaveAppDialogComposables.contentA() }
            1 -> TextButton(onClick = onClick) { LeaveAppDialogComposables.contentB() }
            2 -> TextButton(onClick = onClick) { ComposableSingletonsList.lambdaC() }
            3 -> TextButton(onClick = onClick) { ComposableSingletonsList.lambdaD() }
            4 -> TextButton(onClick = onClick) { ComposableSingletonsList.lambdaA() }
            // Kind 5 is the only filled Button; every other kind draws a TextButton.
            5 -> Button(onClick = onClick) { ComposableSingletonsList.lambdaG() }
            // Form is imported under three aliases, so kinds 6–9, 16–19 and 20–23 each draw Form
            // contentE, contentF, contentA, contentB in that order. Kinds 7, 17 and 21 therefore
            // show the same text.
            6 -> TextButton(onClick = onClick) { CustomerDetailDialogComposables.contentE() }
            7 -> TextButton(onClick = onClick) { CustomerDetailDialogComposables.contentF() }
            8 -> TextButton(onClick = onClick) { CustomerDetailDialogComposables.contentA() }
            9 -> TextButton(onClick = onClick) { CustomerDetailDialogComposables.contentB() }
            10 -> TextButton(onClick = onClick) { PickerDialogComposables.contentE() }
            11 -> TextButton(onClick = onClick) { PickerDialogComposables.contentF() }
            12 -> TextButton(onClick = onClick) { PickerDialogComposables.contentA() }
            13 -> TextButton(onClick = onClick) { PickerDialogComposables.contentB() }
            14 -> TextButton(onClick = onClick) { DialogDefaults.contentK() }
            15 -> TextButton(onClick = onClick) { DialogDefaults.contentO() }
            16 -> TextButton(onClick = onClick) { EmployeeDialogComposables.contentE() }
            17 -> TextButton(onClick = onClick) { EmployeeDialogComposables.contentF() }
            18 -> TextButton(onClick = onClick) { EmployeeDialogComposables.contentA() }
            19 -> TextButton(onClick = onClick) { EmployeeDialogComposables.contentB() }
            20 -> TextButton(onClick = onClick) { MessageDialogComposables.contentE() }
            21 -> TextButton(onClick = onClick) { MessageDialogComposables.contentF() }
            22 -> TextButton(onClick = onClick) { MessageDialogComposables.contentA() }
            23 -> TextButton(onClick = onClick) { MessageDialogComposables.contentB() }
            // Payment gives three kinds, contentF, contentA and contentB, without the contentE
            // used by the Form and Picker groups.
            24 -> TextButton(onClick = onClick) { DialogPreviews.contentF() }
            25 -> TextButton(onClick = onClick) { DialogPreviews.contentA() }
            26 -> TextButton(onClick = onClick) { DialogPreviews.contentB() }
            // DialogComposables and PanelComposables both alias Preview, so kinds 27, 28 and the
            // fallback draw Preview contentG, contentC and contentD.
            27 -> TextButton(onClick = onClick) { DialogComposables.contentG() }
            28 -> TextButton(onClick = onClick) { DialogComposables.contentC() }
            else -> TextButton(onClick = onClick) { PanelComposables.contentD() }
        }
    }
}
