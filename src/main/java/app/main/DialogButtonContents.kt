package app.main

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.signup.ComposableContentB
import com.welralix.oms.R

/**
 * The labels of the dialog buttons DialogButtonLambda draws, under the member names its branches
 * call (DialogButtonLambda imports each holder under the name it uses): a confirm and a dismiss
 * label for each dialog.
 */
object DialogButtonContents {
    private fun label(id: Int): @Composable () -> Unit = { Text(stringResource(id)) }

    private fun row(content: @Composable RowScope.() -> Unit): @Composable () -> Unit = { Row(content = content) }

    /** The leave-app question. */
    object LeaveApp {
        val contentA = label(R.string.yes)
        val contentB = label(R.string.no)
    }

    /** The account screens' dialogs (app/signup's labels). */
    object SignUp {
        val lambdaA = row(ComposableContentB.listA)
        val lambdaC = row(ComposableContentB.listC)
        val lambdaD = row(ComposableContentB.listD)
        val lambdaG = row(ComposableContentB.listG)
    }

    /** The save (E, F) and delete (A, B) confirmations of the customer, employee and message forms. */
    object Form {
        val contentE = label(R.string.save)
        val contentF = label(R.string.cancel)
        val contentA = label(R.string.delete)
        val contentB = label(R.string.cancel)
    }

    /** The date (E, F) and time (A, B) pickers. */
    object Picker {
        val contentE = label(R.string.ok)
        val contentF = label(R.string.cancel)
        val contentA = label(R.string.ok)
        val contentB = label(R.string.cancel)
    }

    /** The drawer's dialogs. */
    object Drawer {
        val contentK = label(R.string.ok)
        val contentO = label(R.string.cancel)
    }

    /** The payment dialogs: the delete question's cancel (F), the save question's OK (A) and cancel (B). */
    object Payment {
        val contentF = label(R.string.cancel)
        val contentA = label(R.string.ok)
        val contentB = label(R.string.cancel)
    }

    /** The preview's dialogs and panels. */
    object Preview {
        val contentG = label(R.string.ok)
        val contentC = label(R.string.cancel)
        val contentD = label(R.string.close)
    }
}
