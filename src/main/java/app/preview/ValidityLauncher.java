/*
 * Starts ValidityUpdater and returns without waiting; ValidityUpdater reads store data from one
 * state and writes the end-date check into another. The scope it launches in has its own new job,
 * not a child of the caller. Cancelling the caller therefore does not cancel the check, and the
 * state write happens on a Default dispatcher thread.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Hands the validity check to ValidityUpdater in a scope built from Dispatchers.Default, not in the
 * scope this body runs in.
 */
public final class ValidityLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State validityState; public final MutableState resultState;

    public ValidityLauncher(Continuation continuation, MutableState resultState, State validityState) {

        super(2, continuation);
        this.validityState = validityState;
        this.resultState = resultState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new ValidityLauncher(continuation, resultState, validityState);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((ValidityLauncher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // A new scope is created on every run and is not stored, and the returned Job is dropped.
        // Nothing here keeps a handle that could cancel the checks it has started.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ValidityUpdater(null, resultState, validityState));

        return Unit.INSTANCE;

    }

}
