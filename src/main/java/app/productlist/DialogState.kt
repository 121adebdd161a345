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

    /** The sort order is ascending (the sheet's toggle). */
    @JvmName("isAscending")
    fun isExpanded(): Boolean = expanded.value

    /** What the sheet's sort-order toggle did last. */
    var value: EditState = EditState.NONE

    fun open(): EditState {
        expanded.value = true
        return EditState.OPEN
    }

    fun close(): EditState {
        expanded.value = false
        return EditState.CLOSED
    }
}
