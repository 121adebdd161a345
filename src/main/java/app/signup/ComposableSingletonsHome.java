/*
 * Two composable lambda singletons created at class load, wrapping LoginButtonTextLambda.INSTANCE
 * and SignUpButtonTextLambda.INSTANCE under fixed keys, untracked.
 */
package app.signup;

import static androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsHome {

    public static final ComposableLambda lambdaA = composableLambdaInstance(1482577538, false, LoginButtonTextLambda.INSTANCE);
    public static final ComposableLambda lambdaB = composableLambdaInstance(-240505447, false, SignUpButtonTextLambda.INSTANCE);
}
