/*
 * Keeps a click handler and a variant, and draws one of two top bar buttons: a plain TextButton
 * with the shared screen content, or a rounded OutlinedButton with the dialog toolbar content. The
 * scope passed to invoke must match the variant.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.billing.AppConstants
import app.main.UiHelpers
import app.productlist.DialogLambdas

class TopBarButtonLambda(
    private val variant: Int,
    private val onClick: () -> Unit
) {
    /** The product list's form: [titleKey] is not kept. */
    constructor(titleKey: Int, variant: Int, onClick: () -> Unit) : this(variant, onClick)

    /** Variant 1 draws the outlined button in an AnimatedVisibility [scope], any other the text button in a Row [scope]. */
    fun invoke(scope: Any, composer: Composer, changed: Int) = UiHelpers.invokeComposable(composer, changed) {
        // The scope is cast without a check. Variant 1 with a scope that is not an
        // AnimatedVisibilityScope, or any other variant with a scope that is not a RowScope,
        // throws ClassCastException.
        if (variant == 1) (scope as AnimatedVisibilityScope).OutlinedTopBarButton() else (scope as RowScope).TopBarButton()
    }

    @Composable
    fun RowScope.TopBarButton() {
        TextButton(onClick = onClick, content = ScreenContentLambda.instance)
    }

    @Composable
    fun AnimatedVisibilityScope.OutlinedTopBarButton() {
        val shape = RoundedCornerShape(AppConstants.largeSpacing)
        // A 2 dp border in AppConstants.colorInfo goes around corners rounded by
        // AppConstants.largeSpacing.
        val stroke = BorderStroke(2.dp, AppConstants.colorInfo)

        OutlinedButton(
            onClick = onClick,
            shape = shape,
            border = stroke,
            content = DialogLambdas.toolbarLambda
        )
    }
}
