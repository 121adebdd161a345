/*
 * Holds two more shared Compose lambdas, each built once at class load from its lambda's instance
 * field with a fixed key and tracking off.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsExtra {
    public static final ComposableLambda addIconContent = ComposableLambdaKt.composableLambdaInstance(933973888, false, AddIconLambda.instance);
    public static final ComposableLambda closeIconContent = ComposableLambdaKt.composableLambdaInstance(-1913193006, false, CloseIconLambda2.instance);
}
