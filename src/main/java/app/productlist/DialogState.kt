package app.productlist

import androidx.compose.runtime.mutableStateOf

class DialogState {
    val query = mutableStateOf("")
    val code = mutableStateOf("")
    val expanded = mutableStateOf(false)
    /**
     * This reads `expanded.value`, so a composable reading it recomposes when `expanded` changes.
     */
    val isExpanded: Boolean
        get() = this.expanded.value
}
