package app.orders.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.customer.CustomerData

/**
 * The customer card of the orders dashboard when the orders are a phone number's: the customer's
 * name and phone, and buttons to call, text, e-mail them or copy their address (ContactActionLambda
 * 0, 1, 2 and 3), their icons mirrored when mirrored is set. A phone with no customer shows no name.
 */
@Composable
fun CustomerListItem(customer: CustomerData?, context: Context, mirrored: Boolean) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top) {
        Text(text = customer?.name ?: "", style = MaterialTheme.typography.titleMedium)
        Text(
            text = customer?.phone ?: "",
            style = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = ContactActionLambda(customer, context, 0)) {
                PhoneIconLambda(mirrored)()
            }
            IconButton(onClick = ContactActionLambda(customer, context, 1)) {
                Text("SMS", style = MaterialTheme.typography.labelSmall)
            }
            IconButton(onClick = ContactActionLambda(customer, context, 2)) {
                EmailIconLambda(mirrored)()
            }
            IconButton(onClick = ContactActionLambda(context, customer)) {
                PlaceIconLambda(mirrored)()
            }
        }
    }
}
