// Stand-in for the Persian date picker library that the order form names (not served by the Maven
// registry): only the members the app calls, written from its callers (see README, stubs/).
package calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import picker.PickerController

/**
 * A dialog to pick a day of the Persian calendar: year, month and day each step down and up, the
 * year within the years [controller] offers (month to year). Every change is written to
 * [controller] and reported to [onDateChanged] as Persian year, month and day; the [submitTitle]
 * button and a tap outside call [onDismissRequest].
 */
@Composable
fun PersianDatePicker(
    controller: PickerController,
    modifier: Modifier,
    onDismissRequest: () -> Unit,
    onDateChanged: ((Int, Int, Int) -> Unit)?,
    submitTitle: String,
    textStyle: TextStyle?,
    shape: Shape?,
    containerColor: Color,
    contentColor: Color,
    properties: DialogProperties?,
) {
    // The shown day starts from the controller's and then lives here, so a caller that sets the
    // controller up again while the dialog is open does not move it.
    val picked = remember { mutableStateOf(Triple(controller.date.value.year, controller.date.value.month, controller.date.value.day)) }
    fun pick(year: Int, month: Int, day: Int) {
        val firstYear = minOf(controller.month.value, controller.year.value)
        val y = year.coerceIn(firstYear, maxOf(controller.month.value, controller.year.value))
        val m = month.coerceIn(1, 12)
        val d = day.coerceIn(1, PickerController.monthLength(y, m))
        picked.value = Triple(y, m, d)
        controller.select(y, m, d)
        onDateChanged?.invoke(y, m, d)
    }
    val (year, month, day) = picked.value
    val style = textStyle ?: MaterialTheme.typography.titleMedium
    Dialog(onDismissRequest = onDismissRequest, properties = properties ?: DialogProperties()) {
        Surface(shape = shape ?: RoundedCornerShape(16.dp), color = containerColor, contentColor = contentColor) {
            Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    PickerWheel("year", year.toString(), style, { pick(year - 1, month, day) }, { pick(year + 1, month, day) })
                    val monthText = if (controller.visible.value) DateValue(PickerController.toDate(year, month, 1)).monthName() else month.toString()
                    PickerWheel("month", monthText, style, { pick(year, month - 1, day) }, { pick(year, month + 1, day) })
                    PickerWheel("day", day.toString(), style, { pick(year, month, day - 1) }, { pick(year, month, day + 1) })
                }
                TextButton(onClick = onDismissRequest) { Text(submitTitle, style = style) }
            }
        }
    }
}

/** One column of the picker: the value between a step up (above) and a step down (below). */
@Composable
private fun PickerWheel(name: String, value: String, style: TextStyle, onDown: () -> Unit, onUp: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TextButton(onClick = onUp, modifier = Modifier.semantics { contentDescription = "next $name" }) { Text("+", style = style) }
        Text(value, style = style, modifier = Modifier.semantics { contentDescription = name })
        TextButton(onClick = onDown, modifier = Modifier.semantics { contentDescription = "previous $name" }) { Text("-", style = style) }
    }
}
