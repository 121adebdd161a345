/*
 * Eight composable lambda singletons for list content, taken from ComposableContentB and
 * ComposableContentC. Each is created once, when the class initializes.
 */
package app.signup;

import static androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsList {

    /**
     * composableLambdaInstance takes a fixed group key, the tracking flag (off here) and the
     * content to wrap. Field order sets initialization order only.
     */
    public static final ComposableLambda lambdaA = composableLambdaInstance(-2081526474, false, ComposableContentB.listA);
    public static final ComposableLambda lambdaB = composableLambdaInstance(-147531971, false, ComposableContentC.listB);
    public static final ComposableLambda lambdaC = composableLambdaInstance(1762921909, false, ComposableContentB.listC);
    public static final ComposableLambda lambdaD = composableLambdaInstance(-24947913, false, ComposableContentB.listD);

    public static final ComposableLambda lambdaE = composableLambdaInstance(-2060759684, false, ComposableContentC.listE);
    public static final ComposableLambda lambdaF = composableLambdaInstance(1340272701, false, ComposableContentC.listF);
    public static final ComposableLambda lambdaG = composableLambdaInstance(750509189, false, ComposableContentB.listG);
    public static final ComposableLambda lambdaH = composableLambdaInstance(-1376247567, false, ComposableContentC.listH);
}
