/*
 * In edit mode, copies a loaded StepsData into the text-field states and the plain string states,
 * and sets the shared flag in both the current state and the initial state. When not editing, or
 * when the ref holds no data yet, every state keeps its value.
 */
package app.message.step

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.steps.StepsData
import kotlin.jvm.internal.Ref

suspend fun SyncStoreFieldsEffect(
    isEdit: Boolean,
    stepsRef: Ref.ObjectRef<StepsData>,
    messageFieldState: MutableState<TextFieldValue>,
    nameFieldState: MutableState<TextFieldValue>,
    messageState: MutableState<String>,
    nameState: MutableState<String>,
    sharedState: MutableState<Boolean>,
    initialSharedState: MutableState<Boolean>
) {
    if (isEdit) {
        // A null element means no steps have loaded yet, so nothing is overwritten.
        stepsRef.element?.let {
            messageFieldState.value = TextFieldValue(text = it.message)
            nameFieldState.value = TextFieldValue(text = it.name)
            messageState.value = it.message
            nameState.value = it.name
            sharedState.value = it.shared
            // Both shared states get the same loaded value, so they start out equal.
            initialSharedState.value = it.shared
        }
    }
}
