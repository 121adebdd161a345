/*
 * Holds one Compose lambda instance, built once at class initialisation from a fixed integer and
 * SingleLambdaBody's shared instance.
 */
package app.orders.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleComposableLambda {
   public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1481803816, false, SingleLambdaBody.INSTANCE);
}
