/*
 * Renders one employee row: a drag-handle icon, an 8 dp gap, then the employee's name on a single
 * line. The isRtl flag picks both the fallback label and the text direction, so the caller must
 * pass the layout direction in.
 */
package app.ui.storesettings

import com.welralix.oms.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.employee.EmployeeData

/**
 * The ColumnScope receiver means this can only be called inside a column scope, such as a Card's
 * content lambda.
 */
@Composable
fun ColumnScope.EmployeeItemContent(
    employee: EmployeeData,
    isRtl: Boolean,
) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.item_drag_handle), // آیکون دستگیره درگ
                contentDescription = "Drag handle"
            )
            Spacer(modifier = Modifier.width(8.dp))
            // ifEmpty only catches a zero-length name, so "" becomes the right-to-left placeholder
            // when isRtl is true, or "New Member" otherwise. A name of only spaces is not empty,
            // so it is shown unchanged.
            val nameOfEmployee = employee.nameOfEmployee.ifEmpty {
                if (isRtl) "عضو جدید" else "New Member"
            }
            // The text direction is forced from isRtl rather than worked out from the text, and a
            // long name is cut to one line ending in an ellipsis.
            Text(
                text = nameOfEmployee,
                style = MaterialTheme.typography.labelMedium.copy(
                    textDirection = if (isRtl) TextDirection.Rtl else TextDirection.Ltr
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
