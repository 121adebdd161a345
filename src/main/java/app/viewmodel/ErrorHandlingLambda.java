/*
 * Supplies a three-argument suspend lambda that accepts a collector, a cause and a continuation
 * and completes with Unit without using the collector or the cause, so any cause handed to it is
 * dropped.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorHandlingLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ErrorHandlingLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
    // The error is ignored
    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation; neither the collector
        // nor the cause is stored.
        return new ErrorHandlingLambda(3, (Continuation<? super Unit>) continuation)
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume throws here; otherwise Unit is returned at once.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
