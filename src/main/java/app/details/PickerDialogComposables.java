/*
 * Holds eight composable lambdas, built once in the static initializer from bodies stored in
 * PickerLambdas and ContentLambdas, so every reader shares the same instances. First access to any
 * field loads the class and builds all eight together.
 */
package app.details;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PickerDialogComposables {
    public static final ComposableLambda pickerContentA;
    public static final ComposableLambda pickerContentB;
    public static final ComposableLambda pickerContentC;
    public static final ComposableLambda pickerContentD;
    public static final ComposableLambda pickerContentE;
    public static final ComposableLambda pickerContentF;
    public static final ComposableLambda pickerContentG;
    public static final ComposableLambda pickerContentH;

    static {
        // Entries come from the two body sources in pairs: two from PickerLambdas, then two from
        // ContentLambdas, and the pattern repeats.
        pickerContentA = ComposableLambdaKt.composableLambdaInstance(2001106982, false, PickerLambdas.pickerContentABody);
        pickerContentB = ComposableLambdaKt.composableLambdaInstance(-1955572764, false, PickerLambdas.pickerContentBBody);
        pickerContentC = ComposableLambdaKt.composableLambdaInstance(645070015, false, ContentLambdas.pickerContentCBody);
        pickerContentD = ComposableLambdaKt.composableLambdaInstance(814213790, false, ContentLambdas.pickerContentDBody);
        pickerContentE = ComposableLambdaKt.composableLambdaInstance(1097947668, false, PickerLambdas.pickerContentEBody);
        pickerContentF = ComposableLambdaKt.composableLambdaInstance(-225231278, false, PickerLambdas.pickerContentFBody);
        pickerContentG = ComposableLambdaKt.composableLambdaInstance(-678486931, false, ContentLambdas.pickerContentGBody);
        // All eight keys in this block differ; give any added entry a key not already used here.
        pickerContentH = ComposableLambdaKt.composableLambdaInstance(-1340076404, false, ContentLambdas.pickerContentHBody);
    }
}
