/*
 * Exposes one static composable lambda, built once at class initialization around
 * ScreenContentLambda.screenEight with a fixed key.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PickerComposables {

    public static final ComposableLambda previewPicker = ComposableLambdaKt.composableLambdaInstance(1711598257, false, ScreenContentLambda.screenEight);

}
