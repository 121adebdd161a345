/*
 * Holds two singleton Compose lambdas built at class load from CustomerNavLambda and
 * CloseIconLambda, so each use shares one instance.
 */
package customer.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavGraphLambdas {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(1529870261, false, CustomerNavLambda.INSTANCE);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1872930197, false, CloseIconLambda.INSTANCE);
}
