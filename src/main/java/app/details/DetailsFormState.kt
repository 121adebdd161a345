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
}
