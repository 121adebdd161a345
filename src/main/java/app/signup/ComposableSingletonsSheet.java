/*
 * Six composable lambda singletons, built at class load, for sheet content. Entries from
 * ComposableContentB and ComposableContentC are mixed with EmailIconLambda, LockIconLambda and
 * ButtonContentLambda. Each is untracked and has a fixed key.
 */
package app.signup;

import static androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsSheet {

    public static final ComposableLambda lambdaA = composableLambdaInstance(-1505838695, false, ComposableContentC.sheetA);
    public static final ComposableLambda lambdaB = composableLambdaInstance(1673160475, false, EmailIconLambda.instance);
    public static final ComposableLambda lambdaC = composableLambdaInstance(-1172654270, false, ComposableContentC.sheetC);
    public static final ComposableLambda lambdaD = composableLambdaInstance(123800644, false, LockIconLambda.instance);
    public static final ComposableLambda lambdaE = composableLambdaInstance(-445116285, false, ButtonContentLambda.instance);
    public static final ComposableLambda lambdaF = composableLambdaInstance(1402527318, false, ComposableContentB.sheetF);

}
