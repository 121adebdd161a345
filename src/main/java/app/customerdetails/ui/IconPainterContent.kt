/*
 * Supplies the content lambda of a row-scoped composable, such as a button. It draws the drawable
 * resId as an Icon tinted with the theme's primary color, and each caseIndex draws the same icon.
 */
package app.customerdetails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** Button content showing a drawable icon tinted with the primary color. */
class IconPainterContent(
    val resId: Int,
    val caseIndex: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        when (caseIndex) {
            0 -> {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative and announce nothing for it.
                Icon(
                    painter = painterResource(resId),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )

            }
            else -> {
                Icon(
                    painter = painterResource(resId),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }

    }
}
