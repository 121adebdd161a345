package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welralix.oms.R

/** Fixed contents of the Settings screen's buttons: the tutorial video, the terms and the questions and answers. */
internal object AccountCardContent {
    val tutorialButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_tutorial)) }
    val termsButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.terms_app_bar_title)) }
    val qaButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.qa_app_bar_title)) }
}
