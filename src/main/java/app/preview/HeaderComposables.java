/*
 * Exposes one static composable lambda, built once at class initialization from
 * ComposableSingletons.lambda3 under a fixed key.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderComposables {

    public static final ComposableLambda previewHeader = ComposableLambdaKt.composableLambdaInstance(-1452102707, false, ComposableSingletons.lambda3);

}
