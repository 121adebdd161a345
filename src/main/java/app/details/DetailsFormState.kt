package app.details

import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Every form field is Compose state, so writing any value recomposes the composables that read it.
 */
class DetailsFormState {
    // Date fields
    val selectedDate = mutableStateOf(LocalDate.now())
    val selectedTime = mutableStateOf(LocalTime.now())

    // UI Visibility states
    val isSubmitting = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val showDatePicker = mutableStateOf(false)
    val showTimePicker = mutableStateOf(false)
    val showGenderMenu = mutableStateOf(false)
    val showDeleteDialog = mutableStateOf(false)

    // Financial fields
    val tax = mutableStateOf("")
    val discount = mutableStateOf("")

    // Customer information fields
    val name = mutableStateOf("")
    val nameError = mutableStateOf(false)
    val phoneError = mutableStateOf(false)
    val phone = mutableStateOf("")
    val customerAddress = mutableStateOf("")
    val customerEmail = mutableStateOf("")

    // Product fields
    val product = mutableStateOf("")
    val summary = mutableStateOf("")
    val summary2 = mutableStateOf("")

    // Other order fields
    val notes = mutableStateOf("")
    /**
     * Formatted once, when this state is created, as four-digit year, month, day and 24-hour time.
     */
    val dateText = mutableStateOf(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")))
    val extraInfo = mutableStateOf("")
    val gender = mutableStateOf("Male")
    val instagram = mutableStateOf("")
    /**
     * Reads selectedDate on every access, so it always matches the current pick.
     */
    val date: LocalDate get() = selectedDate.value

    fun setSubmitting(value: Boolean) {
        isSubmitting.value = value
    }

    /** The order's start date and time as text ("yyyy/MM/dd HH:mm"), parsed into the pickers (ParseSelectedDateTime). */
    val remark = mutableStateOf("")

    /** The picked time; selectedTime under the name the order handlers use. */
    val time get() = selectedTime

    // The same states under the names other screens' handlers use for them: the name and phone
    // error flags (TextFieldUpdater), the discard dialog (DialogDismissAction) and the date and
    // time pickers (FlagSetter).
    val isChecked get() = nameError
    val isFlagged get() = phoneError
    val showDiscardDialog get() = showDialog
    val isEnabled get() = showDatePicker
    val isRefreshing get() = showTimePicker

    // And under the names StateToggleAction and ActionClickLambda use: the delete dialog, the save
    // confirmation (shown while submitting an edit), the discard dialog, and the name and phone
    // fields with their error flags.
    val deleteDialogVisible get() = showDeleteDialog
    val isValid get() = showDeleteDialog
    val confirmDialogVisible get() = isSubmitting
    val alertDialogVisible get() = showDialog
    val infoDialogVisible get() = showDialog
    val inputText get() = name
    val inputError get() = nameError
    val referenceText get() = phone
    val referenceError get() = phoneError

    fun submit(value: Boolean) = setSubmitting(value)
}
