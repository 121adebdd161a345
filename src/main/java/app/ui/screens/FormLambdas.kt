package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Shared content of the employee form. */
object FormLambdas {
    /** Label of the save button (AnimatedButtonContent). */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.store_settings_save)) }
}

/** Label of the top bar's delete button (TopBarButtonLambda). */
object ScreenContentLambda {
    val instance: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.step_delete)) }
}
