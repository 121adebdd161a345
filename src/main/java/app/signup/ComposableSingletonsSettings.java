/*
 * Twelve composable lambda singletons for settings screens, created once when the class
 * initializes. Content entries from ComposableContentB and ComposableContentC are mixed with icon
 * lambdas: PersonIconForSignUp, EmailIconForSignUp, two lock icons and StarIconForSignUp. Every
 * entry is untracked and keyed by a fixed integer.
 */
package app.signup;

import static androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsSettings {

    /**
     * Each key must stay the same between builds, because Compose uses it to match the group
     * across recompositions.
     */
    public static final ComposableLambda lambdaA = composableLambdaInstance(437502827, false, ComposableContentB.settingsA);
    public static final ComposableLambda lambdaB = composableLambdaInstance(391515075, false, ComposableContentC.settingsB);
    public static final ComposableLambda lambdaC = composableLambdaInstance(-922314811, false, PersonIconForSignUp.instance);
    public static final ComposableLambda lambdaD = composableLambdaInstance(-1701098836, false, ComposableContentC.settingsD);
    public static final ComposableLambda lambdaE = composableLambdaInstance(-1571234258, false, EmailIconForSignUp.instance);
    public static final ComposableLambda lambdaF = composableLambdaInstance(322400715, false, ComposableContentC.settingsF);
    public static final ComposableLambda lambdaG = composableLambdaInstance(452265293, false, LockIconSignUp7.instance);
    public static final ComposableLambda lambdaH = composableLambdaInstance(-1949067030, false, ComposableContentC.settingsH);
    public static final ComposableLambda lambdaI = composableLambdaInstance(-1819202452, false, LockIconSignUp9.instance);
    public static final ComposableLambda lambdaJ = composableLambdaInstance(-1662074121, false, ComposableContentB.settingsJ);
    public static final ComposableLambda lambdaK = composableLambdaInstance(1231223251, false, ComposableContentC.settingsK);
    public static final ComposableLambda lambdaL = composableLambdaInstance(1879816021, false, StarIconForSignUp.instance);

}
