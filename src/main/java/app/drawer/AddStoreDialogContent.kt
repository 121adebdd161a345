/*
 * Draws the text field for the add-store dialog, reading and writing the caller's text state. Its
 * error styling follows enabledState, and its text direction follows the current text.
 */
package app.drawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import app.details.isArabic
import app.ui.details.TouchStateLambda

    @Composable
    fun AddStoreDialogContent(
        enabledState: MutableState<Boolean>,
        textState: MutableState<String>
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextField(
                value = textState.value,
                onValueChange = remember(enabledState, textState) {
                    TouchStateLambda(3, enabledState, textState)
                }::invoke,
                isError = enabledState.value,
                textStyle = TextStyle(
                    textDirection = if (textState.value.isArabic()) {
                        TextDirection.Rtl
                    } else {
                        TextDirection.Ltr
                    }
                ),
                label = DrawerComposables.addStoreLabel
            )

        }

    }
