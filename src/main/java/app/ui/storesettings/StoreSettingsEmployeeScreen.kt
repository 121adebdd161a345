/*
 * Renders an employee-management screen: a caption, an "add employee" button, and a lazy list of
 * employees read from vm.employees. The add button is gated twice, first by vm.subscriptionType
 * and then by a limit of 10 employees. Each failed check sets its own remembered flag, and on the
 * next composition that flag shows a dialog before the layout. Both the add path and a tap on a
 * row write vm.employeeId and then navigate to "EmployeeScreen". The add path writes the string
 * "null" and a row tap writes that employee's id.
 */
package app.ui.storesettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.parse.ParseUser
import com.welralix.oms.R
import app.billing.AppConstants
import app.viewmodel.OrderViewModel
import app.ui.storesettings.StoreSettingsEmployeeItem as EmployeeItem

@Composable
fun StoreSettingsEmployeeScreen(
    navController: NavController,
    vm: OrderViewModel,
    showActions: Boolean
) {
    val context = LocalContext.current
    val isRegistered by vm.storeDataLive.observeAsState(AppConstants.defaultSettings)
    // The initial value is an empty list, so until the LiveData emits, the list shows no rows and
    // the limit check in onClick sees a size of 0.
    val employees by vm.employees.observeAsState(initial = emptyList())
    // This is kept as a State rather than delegated, so onClick reads premium.value at click time
    // and gets the latest collected value.
    val premium = vm.subscriptionType.collectAsState()
    // Both flags are remembered across recompositions, and each one decides only whether its
    // dialog is composed in the current pass.
    val premiumDialog = remember { mutableStateOf(false) }
    val limitPremiumDialog = remember { mutableStateOf(false) }

    if (premiumDialog.value) {
        // With no current Parse user, the flag is cleared and the composable returns early, so
        // nothing below is drawn in this pass. Clearing the flag lets the screen render normally
        // on the next composition.
        if (ParseUser.getCurrentUser() == null) {
            premiumDialog.value = false
            return
        }

        val premiumRequiredMessage = stringResource(R.string.premium_required)

        // The trailing lambda sets vm.counterState before navigating to AccountScreen, and also
        // closes the dialog.
        showNoSubscriptionDialog(
            premiumMessage = premiumRequiredMessage,
            premiumDialog = { premiumDialog.value = false }
        ) {
            premiumDialog.value = false
            vm.counterState.value = true
            navController.navigate("AccountScreen")
        }

    }

    if (limitPremiumDialog.value) {
        if (ParseUser.getCurrentUser() == null) {
            limitPremiumDialog.value = false
            return
        }
        // The 10 passed into this message must match the `employees.size >= 10` check in onClick,
        // so changing one means changing the other.
        val premiumLimitMessage =
            stringResource(
                R.string.premium_limit,
                10
            )
        // Unlike the subscription dialog, this one gets no confirm action, so its only way out
        // clears limitPremiumDialog.
        showNoSubscriptionMaxDialog(
            premiumMessage = premiumLimitMessage,
            premiumDialog = { limitPremiumDialog.value = false }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),  // Outer padding for the whole container
        verticalArrangement = Arrangement.Top  // Space content at the top
    ) {
        Text(
            text = stringResource(R.string.employee_manager),
            style = MaterialTheme.typography.labelSmall.copy(color = LocalContentColor.current.copy(alpha = 0.7f)),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),  // Padding between text and button
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checks run in a fixed order. A non-premium user always gets the subscription dialog,
            // even with 12 employees. A premium user with 10 employees gets the limit dialog, and
            // one with 9 goes on to the employee screen.
            Button(
                onClick = {
                    // 1. Check subscription FIRST
                    if (!premium.value) {
                        premiumDialog.value = true
                    }
                    // 2. Then checking limit of employee
                    else if(employees.size >= 10)
                    {
                        limitPremiumDialog.value = true
                    }
                    else {
                        // This must be set before navigate, so the destination reads "null" here
                        // rather than an id left over from an earlier row tap.
                        vm.employeeId.value = "null"
                        navController.navigate("EmployeeScreen")
                    }
                },
                shape = RoundedCornerShape(AppConstants.largeSpacing),
            ) {
                Text(
                    text = stringResource(R.string.add_employee),
                    style = MaterialTheme.typography.bodyLarge.copy(color = Color(0xfff1f0ed)),
                )
            }
        }
        LazyColumn {
            // The index is ignored. Each row's click handler captures its own employee, so the id
            // written is that row's id.
            itemsIndexed(items = employees) { _, employee ->
                EmployeeItem(
                    isRtl = showActions,
                    employee = employee,
                    modifier = Modifier
                        .fillMaxWidth()
                )
                {
                    vm.employeeId.value = employee.id
                    navController.navigate("EmployeeScreen")
                }
            }
        }
    }
}
