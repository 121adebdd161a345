package app.message.step

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Shared content of the step message form. */
object FormLambdas {
    /** Label of the save button (SaveButtonContent). */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_save)) }
}
