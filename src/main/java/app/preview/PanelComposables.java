/*
 * Exposes five static composable lambdas, built once when the class initializes. Each wraps a
 * content lambda from ComposableSingletons or ScreenContentLambda under its own key, and the five
 * keys all differ. Each has the same false tracked flag.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PanelComposables {

    public static final ComposableLambda previewPanel = ComposableLambdaKt.composableLambdaInstance(-379451955, false, ComposableSingletons.lambda9);
    public static final ComposableLambda previewPanelAlt = ComposableLambdaKt.composableLambdaInstance(-1314523004, false, ComposableSingletons.lambda10);
    public static final ComposableLambda previewBadge = ComposableLambdaKt.composableLambdaInstance(-1926748955, false, ScreenContentLambda.screenNine);
    public static final ComposableLambda previewTag = ComposableLambdaKt.composableLambdaInstance(1823345767, false, ScreenContentLambda.screenTen);
    public static final ComposableLambda previewRow = ComposableLambdaKt.composableLambdaInstance(2137201580, false, ComposableSingletons.lambda11);

}
