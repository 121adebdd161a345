/*
 * Shows a label followed by check icons whose display depends on the status code and on text read
 * from three states. Status 1 checks a progress string, and status 2 compares the paid and total
 * amounts.
 */
package app.preview

import com.welralix.oms.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import kotlin.math.abs

class ProgressRowContent(
    private val label: String,
    private val status: Int,
    private val progressState: State<*>,
    private val paidState: State<*>,
    private val totalState: State<*>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(4.dp))
            // Only the exact text "100%" counts, so "99.5%" or "100 %" shows no icon.
            if (status == 1 && readStateText11(progressState) == "100%") {
                Icon(painterResource(R.drawable.ic_check), "Completed", Modifier.size(12.dp), AppConstants.colorSurface)
            }
            // Text that does not parse counts as 0.0, so when paid and total are both blank they
            // match and status 2 shows the check.
            val paid = readStateText9(paidState).toDoubleOrNull() ?: 0.0
            val total = readStateText10(totalState).toDoubleOrNull() ?: 0.0
            // The 0.01 tolerance absorbs rounding: paid 99.995 against total 100.0 differs by
            // 0.005 and counts as equal.
            if (abs(paid - total) < 0.01 && status == 2) {
                Icon(painterResource(R.drawable.ic_check), "Completed", Modifier.size(12.dp), AppConstants.colorInfo)
            }
        }
    }
}
