package terms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Fixed parts of the terms screen's top bar: its title and no actions. */
object TermsDefaults {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.terms_app_bar_title)) }
    val actions: @Composable RowScope.() -> Unit = {}
}
