/*
 * Coroutine that parses the text in textState as an integer and compares it with the second
 * element of the Pair held in expectedState. It reports true through onResult when the two match
 * and false otherwise. The body runs in one step without suspending. invoke makes a new instance
 * through create with the same three captured values and runs it immediately.
 */
package app.signup;

import androidx.compose.runtime.MutableState;

import app.core.CommonUtils;
import kotlin.Unit;
import kotlin.Pair;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that reports whether the parsed text equals the expected number.
 */
public final class ValidateInputCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Called exactly once for each run, with a Boolean.
     */
    public final Function1 onResult;

    public final MutableState textState;
    public final MutableState expectedState;

    public ValidateInputCoroutine(
            Function1 onResult,
            MutableState textState,
            MutableState expectedState,
            Continuation continuation) {
        super(2, continuation);
        this.onResult = onResult;
        this.textState = textState;
        this.expectedState = expectedState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidateInputCoroutine(onResult, textState, expectedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValidateInputCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // toIntOrNull returns null for text that is not an integer or that overflows Int, for
        // example "12a" or "3000000000". Such input is reported as false.
        Integer parsedInput = StringsKt.toIntOrNull((String) textState.getValue());
        // expectedState must hold a Pair whose second element is a Number. The first element is
        // ignored, and a null state value throws here.
        int expected = ((Number) ((Pair) expectedState.getValue()).getSecond()).intValue();
        // The null test comes first, because the comparison unboxes parsedInput. For example,
        // "042" parses to 42 and matches an expected 42, which reports true.
        if (parsedInput == null || parsedInput != expected) {
            onResult.invoke(false);
        } else {
            onResult.invoke(true);
        }
        return Unit.INSTANCE;
    }


}
