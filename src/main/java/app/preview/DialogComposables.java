/*
 * Holds nine static composable lambda instances, each wrapping a content lambda from
 * ScreenContentLambda or ComposableSingletons under a fixed integer key. The instances are built
 * once, when the class initializes, so every reference to a field shares the same object. The
 * second argument, false, is the library's tracked flag and is the same for all nine.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {

    /**
     * Each integer key here differs from the others in this class, and the runtime uses it as the
     * lambda's group key.
     */
    public static final ComposableLambda previewEmpty = ComposableLambdaKt.composableLambdaInstance(-27847750, false, ScreenContentLambda.screenThree);
    public static final ComposableLambda previewLoading = ComposableLambdaKt.composableLambdaInstance(471195665, false, ScreenContentLambda.screenFour);
    public static final ComposableLambda previewError = ComposableLambdaKt.composableLambdaInstance(-1892645997, false, ScreenContentLambda.screenFive);
    public static final ComposableLambda previewSummary = ComposableLambdaKt.composableLambdaInstance(1236297944, false, ComposableSingletons.lambda4);
    public static final ComposableLambda previewDetails = ComposableLambdaKt.composableLambdaInstance(1850285353, false, ComposableSingletons.lambda5);
    public static final ComposableLambda previewFooter = ComposableLambdaKt.composableLambdaInstance(-684350326, false, ScreenContentLambda.screenSix);
    public static final ComposableLambda previewToolbar = ComposableLambdaKt.composableLambdaInstance(-114078520, false, ScreenContentLambda.screenSeven);
    public static final ComposableLambda previewDialog = ComposableLambdaKt.composableLambdaInstance(1486722275, false, ComposableSingletons.lambda6);
    public static final ComposableLambda previewSheet = ComposableLambdaKt.composableLambdaInstance(1613599858, false, ComposableSingletons.lambda7);

}
