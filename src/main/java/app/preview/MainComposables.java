/*
 * Exposes two static composable lambdas, built once at class initialization, that wrap
 * ComposableSingletons.lambda8 and DrawContentLambda.content under distinct fixed keys.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainComposables {

    public static final ComposableLambda previewMain = ComposableLambdaKt.composableLambdaInstance(400270933, false, ComposableSingletons.lambda8);
    public static final ComposableLambda previewSecondary = ComposableLambdaKt.composableLambdaInstance(544145168, false, DrawContentLambda.content);

}
