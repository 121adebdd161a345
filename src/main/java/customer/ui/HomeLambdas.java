/*
 * Holds two singleton Compose lambdas, built at class load from the blocks returned by
 * getAddButtonLambda and getLabelChipLambda, so each use shares one instance.
 */
package customer.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeLambdas {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-965391486, false, AddButtonLambdaKt.getAddButtonLambda());
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1326699933, false, LabelChipLambdaKt.getLabelChipLambda());
}
