package app.ui.storesettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Shared content of the store settings app bar. */
object StoreSettingsAppBarLambdas {
    /** The app bar's delete-store button (AppBarActionContent kind 1). */
    val textButtonContent: @Composable RowScope.() -> Unit = { DeleteIconLambda16() }
}
