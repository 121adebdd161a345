/*
 * Holds eight ComposableLambda constants, each created once at class load by wrapping an existing
 * lambda with a fixed integer key and false as the tracked argument. Four wrap ScreenContentLambda
 * members and four wrap AccountCardContent members, and every field has its own key.
 */
package payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The first read of any field runs class initialization, which builds all eight wrappers together.
 */
public abstract class DialogPreviews {
    public static final ComposableLambda cardPreview =
            ComposableLambdaKt.composableLambdaInstance(-715893201, false, ScreenContentLambda.lambda1);
    public static final ComposableLambda chipPreview =
            ComposableLambdaKt.composableLambdaInstance(-305282835, false, ScreenContentLambda.lambda2);
    public static final ComposableLambda sheetPreview =
            ComposableLambdaKt.composableLambdaInstance(1009061704, false, AccountCardContent.lambda6);
    public static final ComposableLambda toastPreview =
            ComposableLambdaKt.composableLambdaInstance(-933116761, false, AccountCardContent.lambda7);
    public static final ComposableLambda bannerPreview =
            ComposableLambdaKt.composableLambdaInstance(1899866236, false, ScreenContentLambda.lambda3);
    public static final ComposableLambda tabPreview =
            ComposableLambdaKt.composableLambdaInstance(1359436730, false, ScreenContentLambda.lambda4);
    public static final ComposableLambda menuPreview =
            ComposableLambdaKt.composableLambdaInstance(1724153685, false, AccountCardContent.lambda8);
    public static final ComposableLambda sliderPreview =
            ComposableLambdaKt.composableLambdaInstance(887257954, false, AccountCardContent.lambda9);

}
