/*
 * Holds two Compose lambda instances. Each pairs a fixed integer with a body object and is built
 * once when the class initialises, so every caller reuses the same two instances.
 */
package app.orders.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCache {
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-255039391, false, ComposableBodies.cacheFirstBody);
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1088902721, false, CacheSecondBody.INSTANCE);
}
