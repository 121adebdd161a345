package app.productdetails

import androidx.compose.runtime.mutableStateOf

/**
 * Every field is Compose snapshot state, so writes from the action classes recompose whatever
 * reads them.
 */
class ProductDetailsState {
    val confirmDialogVisible = mutableStateOf(false)
    val deleteDialogVisible = mutableStateOf(false)

    val sheetVisible = mutableStateOf(false)

    val errorVisible = mutableStateOf(false)

    val nameError = mutableStateOf(false)
    val unitError = mutableStateOf(false)
    val name = mutableStateOf("")
    val unit = mutableStateOf("")
    val group = mutableStateOf("")
    val price = mutableStateOf("")
    /**
     * New products start out enabled.
     */
    val isEnabled = mutableStateOf(true)

    fun setConfirmDialogVisible(value: Boolean) {
        confirmDialogVisible.value = value
    }
}
