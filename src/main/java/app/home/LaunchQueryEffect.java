/*
 * Coroutine body that, when run, starts a ClockTickerEffect in the stored scope with the flag and
 * query states and returns at once without waiting for it. invoke builds a fresh copy through
 * create and runs that copy, so each launch gets its own instance carrying the same captured scope
 * and states.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.core.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchQueryEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoroutineScope scope;
    public final State queryState;
    public final MutableState flagState;

    public LaunchQueryEffect(Continuation continuation, MutableState flagState, State queryState, CoroutineScope scope) {
        super(2, continuation);
        this.scope = scope;
        this.queryState = queryState;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        State queryState = this.queryState;
        return new LaunchQueryEffect(continuation, this.flagState, queryState, this.scope);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchQueryEffect) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        ClockTickerEffect ticker = new ClockTickerEffect(null, this.flagState, this.queryState);
        // The ticker is launched as a separate child of scope with an empty context and default
        // start, so it goes on after this body returns and is tied to that scope rather than to
        // this body.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, ticker);
        return Unit.INSTANCE;
    }
}
