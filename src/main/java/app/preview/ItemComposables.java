/*
 * Exposes one static composable lambda, built once at class initialization around
 * FormLambdas.content with a fixed key.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ItemComposables {

    public static final ComposableLambda previewItem = ComposableLambdaKt.composableLambdaInstance(-793671752, false, FormLambdas.content);

}
