/*
 * Holds two ComposableLambda constants built at class load, wrapping AppBarTitleContent.instance
 * and ScreenContentLambda.instance with fixed keys and tracked set to false.
 */
package payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenPreviews {
    public static final ComposableLambda headerPreview =
            ComposableLambdaKt.composableLambdaInstance(-2133421077, false, AppBarTitleContent.instance);
    public static final ComposableLambda footerPreview =
            ComposableLambdaKt.composableLambdaInstance(-191916506, false, ScreenContentLambda.instance);

}
