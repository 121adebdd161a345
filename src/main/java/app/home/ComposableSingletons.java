/*
 * Holds three shared Compose lambdas, each built once at class load from a lambda INSTANCE with a
 * fixed key and tracking turned off, so every use shares the same composable content.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(1645608991, false, HomeHeaderLambda.INSTANCE);
    public static final ComposableLambda closeIconContent = ComposableLambdaKt.composableLambdaInstance(1998343679, false, CloseIconLambda.INSTANCE);
    public static final ComposableLambda menuIconContent = ComposableLambdaKt.composableLambdaInstance(784947849, false, MenuIconLambda.INSTANCE);
}
