/*
 * Builds two composable lambdas once, when the class is first loaded, from bodies held in
 * PickerLambdas, so every reader of these static fields gets the same instances.
 */
package app.details;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DatePickerComposables {
    public static final ComposableLambda datePickerContentA;
    public static final ComposableLambda datePickerContentB;

    static {
        datePickerContentA = ComposableLambdaKt.composableLambdaInstance(-1708541661, false, PickerLambdas.datePickerContentABody);
        datePickerContentB = ComposableLambdaKt.composableLambdaInstance(-143482273, false, PickerLambdas.datePickerContentBBody);
    }
}
