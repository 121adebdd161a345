package payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Content of the payment top bar's action button (TopAppBarContent): the save label. */
object PaymentAppBarContents {
    val actionButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save)) }
}
