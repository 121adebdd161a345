/*
 * Holds nine composable lambda singletons, each built once when the class initializes. Each one
 * wraps a content object with composableLambdaInstance under a fixed integer key, with tracking
 * turned off. Form content from ComposableContentC alternates with icon lambdas, and the class
 * ends with one entry from ComposableContentB.
 */
package app.signup;

import static androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsForm {

    /**
     * The integer is the group key Compose matches across recompositions, so it must stay fixed
     * for this entry.
     */
    public static final ComposableLambda lambdaA = composableLambdaInstance(2021698275, false, ComposableContentC.formA);
    public static final ComposableLambda lambdaB = composableLambdaInstance(1357705957, false, PersonIconComposable.instance);
    public static final ComposableLambda lambdaC = composableLambdaInstance(1613035468, false, ComposableContentC.formC);
    public static final ComposableLambda lambdaD = composableLambdaInstance(-828422322, false, EmailIconLambda2.instance);
    public static final ComposableLambda lambdaE = composableLambdaInstance(-970653461, false, ComposableContentC.formE);
    public static final ComposableLambda lambdaF = composableLambdaInstance(882856045, false, LockIconLambda2.instance);
    public static final ComposableLambda lambdaG = composableLambdaInstance(740624906, false, ComposableContentC.formG);
    public static final ComposableLambda lambdaH = composableLambdaInstance(-1700832884, false, LockIconForGuestSignUp.instance);
    public static final ComposableLambda lambdaI = composableLambdaInstance(-1639155177, false, ComposableContentB.formI);
}
