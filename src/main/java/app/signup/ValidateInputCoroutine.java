package app.signup;

import androidx.compose.runtime.MutableState;

import app.core.CommonUtils;
import app.unit.Unit;
import app.unit.ValuePair;

import text.IntParser;

import scope.CoroutineScope;

import continuation.Continuation;

import lambdas.SuspendLambda;

import intrinsics.CoroutineSingletons;

import functions.ComposableFunction1;
import functions.ComposableFunction2;

/**
 * Coroutine that reports whether the parsed text equals the expected number.
 */
public final class ValidateInputCoroutine extends SuspendLambda
        implements ComposableFunction2 {

    public final ComposableFunction1 onResult;

    public final MutableState textState;
    public final MutableState expectedState;

    public ValidateInputCoroutine(
            ComposableFunction1 onResult,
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
        // Each call builds a fresh instance with the given continuation and runs its body at once.
        return ((ValidateInputCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // Text that parseOrNull cannot read gives null and counts as a mismatch.
        Integer parsedInput = IntParser.parseOrNull((String) textState.getValue());
        // The expected number is the second part of the pair, narrowed to int. For example, a
        // second value of 12 with the text "12" reports true.
        int expected = ((Number) ((ValuePair) expectedState.getValue()).second).intValue();
        // parsedInput is unboxed for this check, so values are compared, not Integer identity.
        if (parsedInput == null || parsedInput != expected) {
            onResult.invoke(false);
        } else {
            onResult.invoke(true);
        }
        return Unit.INSTANCE;
    }


}
