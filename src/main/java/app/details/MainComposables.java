/*
 * Holds seventeen composable lambdas built once in the static initializer and shared as constants.
 * Each pairs a fixed integer key with a body taken either from a field of ContentLambdas or from
 * the INSTANCE singleton of a dedicated lambda class, and each is created with the tracking flag
 * set to false. Because the fields are static final, every caller that reads one gets the same
 * object for the life of the process. Reading any one field triggers class initialization, which
 * builds all of them at once.
 */
package app.details;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainComposables {
    public static final ComposableLambda mainContentA;
    public static final ComposableLambda mainContentB;
    public static final ComposableLambda mainContentC;
    public static final ComposableLambda mainContentD;
    public static final ComposableLambda mainContentE;
    public static final ComposableLambda mainContentF;
    public static final ComposableLambda mainContentG;
    public static final ComposableLambda mainContentH;
    public static final ComposableLambda mainContentI;
    public static final ComposableLambda mainContentJ;
    public static final ComposableLambda mainContentK;
    public static final ComposableLambda mainContentL;
    public static final ComposableLambda mainContentM;
    public static final ComposableLambda mainContentN;
    public static final ComposableLambda mainContentO;
    public static final ComposableLambda mainContentP;
    public static final ComposableLambda mainContentQ;

    static {
        // Every key in this block differs from the others; give any added entry a key not already
        // used here.
        mainContentA = ComposableLambdaKt.composableLambdaInstance(-1456838618, false, ContentLambdas.mainContentABody);
        // Bodies that are whole classes are passed as their singleton INSTANCE, so no new body
        // object is made for the field.
        mainContentB = ComposableLambdaKt.composableLambdaInstance(780458596, false, MainContentBLambda.INSTANCE);
        mainContentC = ComposableLambdaKt.composableLambdaInstance(456407819, false, ContentLambdas.mainContentCBody);
        mainContentD = ComposableLambdaKt.composableLambdaInstance(1918853449, false, MainContentDLambda.INSTANCE);
        mainContentE = ComposableLambdaKt.composableLambdaInstance(400726594, false, ContentLambdas.mainContentEBody);
        mainContentF = ComposableLambdaKt.composableLambdaInstance(1356671232, false, MainContentFLambda.INSTANCE);
        mainContentG = ComposableLambdaKt.composableLambdaInstance(485383683, false, ContentLambdas.mainContentGBody);
        mainContentH = ComposableLambdaKt.composableLambdaInstance(1441328321, false, MainContentHLambda.INSTANCE);
        mainContentI = ComposableLambdaKt.composableLambdaInstance(570040772, false, ContentLambdas.mainContentIBody);
        mainContentJ = ComposableLambdaKt.composableLambdaInstance(1525985410, false, ContentLambdas.mainContentJBody);
        mainContentK = ComposableLambdaKt.composableLambdaInstance(654697861, false, ContentLambdas.mainContentKBody);
        mainContentL = ComposableLambdaKt.composableLambdaInstance(1610642499, false, MainContentLLambda.INSTANCE);
        mainContentM = ComposableLambdaKt.composableLambdaInstance(739354950, false, ContentLambdas.mainContentMBody);
        mainContentN = ComposableLambdaKt.composableLambdaInstance(1695299588, false, ContentLambdas.mainContentNBody);
        mainContentO = ComposableLambdaKt.composableLambdaInstance(-1694160951, false, MainContentOLambda.INSTANCE);
        mainContentP = ComposableLambdaKt.composableLambdaInstance(1294601916, false, MainContentPLambda.INSTANCE);
        // Unlike the other entries, this body comes from ItemRowContent rather than a
        // ContentLambdas field or a MainContent-named class.
        mainContentQ = ComposableLambdaKt.composableLambdaInstance(1425882354, false, ItemRowContent.INSTANCE);
    }
}
