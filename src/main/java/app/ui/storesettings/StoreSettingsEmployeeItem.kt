/*
 * Wraps one employee's row content in a full-width clickable card with the secondary container
 * colour and 2 dp elevation. The click is passed straight to onClick, and the row drawing is left
 * to EmployeeItemContent.
 */
package app.ui.storesettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.employee.EmployeeData

@Composable
fun StoreSettingsEmployeeItem(
    isRtl: Boolean,
    employee: EmployeeData,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The padding comes before clickable, so taps in the 4 dp outer margin fall outside the click
    // area and are not handled.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable(
                onClick = onClick
            ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        EmployeeItemContent(
            employee = employee,
            isRtl = isRtl,
        )
    }
}
