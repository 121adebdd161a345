/*
 * Draws one tappable customer row with a profile icon, the customer's name and phone, a details
 * arrow and a faint divider underneath. The row and the arrow lead to two different screens, and
 * each first writes the value it needs into the shared OrderViewModel before calling navigate.
 * Tapping the row selects the customer's phone and opens the expanded orders screen. Tapping the
 * arrow selects the customer's id and opens the details screen. When forRTL is true, both icons
 * are mirrored horizontally.
 */
package customer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welralix.oms.R
import app.customer.CustomerData
import app.billing.AppConstants.colorNeutral
import app.viewmodel.OrderViewModel

@Composable
fun RenderCustomerRow(
    customer: CustomerData,
    viewModel: OrderViewModel,
    expandedList: Boolean,
    navController: NavController,
    forRTL: Boolean,
) {

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)
        .padding(vertical = 2.dp)
        .clickable {
            // The phone, together with the option string "phone", marks this customer's phone as
            // the current selection in the view model, and both are set before navigation happens.
            viewModel.selectedPhone.value = customer.phone
            viewModel.selectedOption.value = "phone"
            navController.navigate("OrdersExpandedScreen")
        }
        ,
        verticalArrangement = Arrangement.Top,
    ) {


        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Mirrored horizontally for right-to-left layouts
            Icon(
                painter = painterResource(R.drawable.ic_profile),
                contentDescription = "More options",
                modifier = if (forRTL) Modifier.scale(-1F, 1F) else Modifier,
                tint = colorNeutral
            )
            Spacer(Modifier.width(8.dp))
            // The weight of 5 works with the spacer's weight of 1 to split the space left after
            // the icons and fixed spacer, so the text gets five sixths of it. For example, 300dp
            // left over gives the text 250dp and the spacer 50dp, which pushes the arrow to the
            // row's end.
            Column(modifier = Modifier.weight(5f),horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier,
                    text = customer.name,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(4.dp))
                // The phone is drawn at 60% of the current content colour's alpha, so it reads as
                // secondary to the name.
                Text(
                    modifier = Modifier,
                    text = customer.phone,
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = LocalContentColor.current.copy(alpha = 0.6f),
                    )

                )
             }
            Spacer(Modifier.weight(1f))

            // The IconButton takes the tap itself, so tapping the arrow selects the customer by id
            // rather than running the row's phone-based click.
            IconButton(onClick = {
                viewModel.selectedCustomerId.value = customer.id
                navController.navigate("CustomerDetailsScreen")
            }) {
                // The arrow is mirrored like the profile icon, so under right-to-left layouts it
                // points toward the reading end.
                Icon(
                    painter = painterResource(R.drawable.details_arrow),
                    contentDescription = "More options",
                    modifier = if (forRTL) Modifier.scale(-1F, 1F) else Modifier,
                    tint = LocalContentColor.current.copy(alpha = 0.7f),
                )
            }
        }

        Spacer(Modifier.height(4.dp))
        Divider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
        )

    }
}
