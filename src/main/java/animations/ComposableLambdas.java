/*
 * Holds eight singleton Compose lambdas, each built once at class load around the INSTANCE object
 * of a content class, so every use of a field shares one ComposableLambda.
 */
package animations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.drawer.ComposeNodeHelper;
import app.settings.AccountCardContent;

public abstract class ComposableLambdas {
    /**
     * The arguments fill the library's key, tracked and block parameters: a fixed integer key,
     * tracking turned off, and the singleton that supplies the composable body.
     */
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-107107388, false, AccountCardContent.INSTANCE);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2022190016, false, ComposeNodeHelper.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1917164453, false, IntroShowCaseLambda3.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-445904403, false, IntroShowCaseLambda4.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1960509064, false, IntroShowCaseLambda5.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(407124965, false, IntroShowCaseLambda6.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-954685527, false, IntroShowCaseLambda7.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(740780936, false, IntroShowCaseLambda8.INSTANCE);
}
