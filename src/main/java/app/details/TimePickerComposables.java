/*
 * Builds one composable lambda once at class load from a body in ContentLambdas, so all readers
 * share that instance.
 */
package app.details;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TimePickerComposables {
    public static final ComposableLambda timePickerContentA;

    static {
        timePickerContentA = ComposableLambdaKt.composableLambdaInstance(-1734014372, false, ContentLambdas.timePickerContentABody);
    }
}
