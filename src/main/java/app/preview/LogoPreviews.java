/*
 * Holds three ComposableLambda constants built once at class load, each pairing a fixed key with
 * an existing body: two from ComposableSingletons and one from PreviewContentLambda.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Reading any field initializes the class and builds all three.
 */
public abstract class LogoPreviews {
    public static final ComposableLambda logoPreview =
            ComposableLambdaKt.composableLambdaInstance(1874964671, false, ComposableSingletons.lambda1);
    public static final ComposableLambda stampPreview =
            ComposableLambdaKt.composableLambdaInstance(1408548008, false, ComposableSingletons.lambda2);
    public static final ComposableLambda signaturePreview =
            ComposableLambdaKt.composableLambdaInstance(1813966387, false, PreviewContentLambda.instance);

}
