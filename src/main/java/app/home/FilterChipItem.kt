/*
 * Draws one selectable pill for filters[index] and highlights it when that code equals
 * selectedReport. A click hands the code to a SelectionAction built with the view model and 1. The
 * visible text depends on selectedReportLabel: a label containing "date" formats the code with the
 * selectedDate flag, and a label containing "all" replaces it with the reset string. A 4dp spacer
 * follows each pill so neighbouring chips stay apart.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welralix.oms.R
import app.viewmodel.OrderViewModel
import app.ui.compat.ViewUtilsCompat

@Composable
fun FilterChipItem(
    filters: List<String>,
    viewModel: OrderViewModel,
    selectedReport: State<String>,
    selectedReportLabel: State<String>,
    selectedDate: State<Boolean>,
    index: Int
) {
    // index must lie within filters, because an out-of-range value throws here.
    val code = filters[index]
    val backgroundColor = if (code == selectedReport.value) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.secondaryContainer
    }

    // Clip comes before clickable and background, so both the ripple and the fill are cut to the
    // circle. Padding comes last, so it sits inside the coloured area.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = SelectionAction(viewModel, code, 1))
            .background(backgroundColor)
            .padding(horizontal = 8.dp)
            .padding(vertical = 4.dp)
    ) {
        // Both checks are case-sensitive substring tests, and the second runs on the first's
        // result, so "all" wins. For example, "all dates" shows the reset text, while "by date"
        // shows the formatted code.
        val label = code.let { label ->
            when {
                selectedReportLabel.value.contains(
                    "date",
                    false
                ) -> ViewUtilsCompat.formatDisplayDate(
                    code,
                    selectedDate.value
                )

                else -> code
            }
        }.let { label ->
            when {
                selectedReportLabel.value.contains(
                    "all",
                    false
                ) -> stringResource(R.string.reset)

                else -> label
            }
        }

        val contentColor = if (code == selectedReport.value) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            // Unselected text uses the surrounding content colour at 70% opacity.
            LocalContentColor.current.copy(alpha = 0.7f)
        }

        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium.copy(
                color = contentColor
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
    Spacer(modifier = Modifier.width(4.dp))
}
