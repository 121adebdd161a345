package app.message.step

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Shared content of the step message screen's app bar. */
object ScreenContentLambda {
    /** Label of the app bar's delete button (AppBarActionContent kind 0). */
    val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.step_delete)) }
}
