/*
 * Nine composable lambda singletons built once at class load. The first wraps
 * CloseIconComposable.INSTANCE, the last wraps MoreVertIconLambda.instance, and the seven between
 * them take panel content from ComposableContentB and ComposableContentC.
 */
package app.signup;

import static androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsPanel {
    /**
     * Every entry passes false for tracking and a fixed key that identifies its group across
     * recompositions.
     */
    public static final ComposableLambda lambdaA = composableLambdaInstance(-616330535, false, CloseIconComposable.INSTANCE);
    public static final ComposableLambda lambdaB = composableLambdaInstance(89255754, false, ComposableContentB.panelB);
    public static final ComposableLambda lambdaC = composableLambdaInstance(616649804, false, ComposableContentB.panelC);
    public static final ComposableLambda lambdaD = composableLambdaInstance(-632548002, false, ComposableContentC.panelD);
    public static final ComposableLambda lambdaE = composableLambdaInstance(-1672261261, false, ComposableContentB.panelE);
    public static final ComposableLambda lambdaF = composableLambdaInstance(-1652720139, false, ComposableContentB.panelF);
    public static final ComposableLambda lambdaG = composableLambdaInstance(459031175, false, ComposableContentC.panelG);
    public static final ComposableLambda lambdaH = composableLambdaInstance(468801736, false, ComposableContentC.panelH);


    public static final ComposableLambda lambdaI = composableLambdaInstance(1076874004, false, MoreVertIconLambda.instance);
}
