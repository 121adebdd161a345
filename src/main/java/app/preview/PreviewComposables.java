/*
 * Exposes three static composable lambdas, built once at class initialization, that wrap
 * ScreenContentLambda.screenOne, ScreenContentLambda.screenTwo and AccountCardContent.content
 * under three distinct fixed keys.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {

    public static final ComposableLambda previewOne = ComposableLambdaKt.composableLambdaInstance(-161444074, false, ScreenContentLambda.screenOne);
    public static final ComposableLambda previewTwo = ComposableLambdaKt.composableLambdaInstance(-1007774657, false, ScreenContentLambda.screenTwo);
    public static final ComposableLambda previewThree = ComposableLambdaKt.composableLambdaInstance(2000310381, false, AccountCardContent.content);

}
