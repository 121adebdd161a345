package animations

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.canopas.lib.showcase.ShowcaseStyle

/**
 * The style of the app's showcase tooltips: the primary colour behind the tooltip and the tertiary
 * container colour on the target, with 0.98f as the background alpha. Reads MaterialTheme colors,
 * so it may only be called during composition.
 */
@Composable
fun showStyle(): ShowcaseStyle {
    val primary = MaterialTheme.colorScheme.primary
    val tertiaryContainer = MaterialTheme.colorScheme.tertiaryContainer
    return ShowcaseStyle(primary, tertiaryContainer, 0.98f)
}
