/*
 * Holds six ComposableLambda constants created once during class initialization: five wrap
 * AccountCardContent lambda1 to lambda5 and one wraps PaymentButtonContent.instance. Each one
 * pairs its body with a fixed integer key and false as the tracked argument.
 */
package payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The first access to any of these fields builds all six at once.
 */
public abstract class SettingsPreviews {
    public static final ComposableLambda titlePreview =
            ComposableLambdaKt.composableLambdaInstance(1259268656, false, AccountCardContent.lambda1);
    public static final ComposableLambda subtitlePreview =
            ComposableLambdaKt.composableLambdaInstance(1211886958, false, AccountCardContent.lambda2);
    public static final ComposableLambda listPreview =
            ComposableLambdaKt.composableLambdaInstance(214140837, false, AccountCardContent.lambda3);
    public static final ComposableLambda dialogPreview =
            ComposableLambdaKt.composableLambdaInstance(-559972056, false, AccountCardContent.lambda4);
    public static final ComposableLambda buttonPreview =
            ComposableLambdaKt.composableLambdaInstance(1150856422, false, AccountCardContent.lambda5);
    public static final ComposableLambda iconPreview =
            ComposableLambdaKt.composableLambdaInstance(2064838872, false, PaymentButtonContent.instance);
}
