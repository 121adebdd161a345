/*
 * Shows the body of the store subscription-limit dialog. It stacks three items from the top of a
 * column: the caller's explanation text, a 16 dp gap, and then the localized contact-support
 * message.
 */
package app.ui.storesettings

import com.welralix.oms.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun NoSubscriptionForStoreContent(
    explainLimit: String
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = explainLimit)
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(R.string.contact_support))
    }
}
