package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.compose.Function2;
import app.coroutine.Continuation;
import app.coroutine.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.core.CommonUtils;
import app.launcher.CoroutineLauncher;
import app.launcher.CoroutineScope;
import app.launcher.Dispatchers;
import app.unit.Unit;

/**
 * Hands the validity check to ValidityUpdater in a scope built from Dispatchers.a, not in the
 * scope this body runs in.
 */
public final class ValidityLauncher extends SuspendLambda implements Function2 {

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

        CommonUtils.throwOnFailure(value);

        // The update runs in its own launched coroutine. This body therefore returns before
        // resultState changes.
        CoroutineLauncher.launchInScope(CoroutineLauncher.scopeOf(Dispatchers.a), null, 0, new ValidityUpdater(null, resultState, validityState), 3);

        return Unit.INSTANCE;

    }

}
