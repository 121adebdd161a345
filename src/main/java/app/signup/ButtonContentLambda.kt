/*
 * Fills a button row with a label, a fixed gap and an icon, in that order.
 */
package app.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welralix.oms.R

@Composable
fun RowScope.ButtonContentLambda() {
    Text(stringResource(R.string.swipes))
    Spacer(Modifier.width(8.dp))
    // The icon is loaded by a raw resource id rather than an R reference, so it must match a
    // drawable in this build's resources.
    Icon(painterResource(2131165323), "Person")
}
