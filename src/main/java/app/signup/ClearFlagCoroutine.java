/*
 * Coroutine body that writes false into the flag state of the OrderViewModel it captured. create
 * copies that view model into a new instance bound to the given continuation, and invoke builds
 * that instance and runs its body at once. The body has no suspension point, so it finishes in one
 * step.
 */
package app.signup;

import app.core.CommonUtils;
import app.unit.Unit;
import app.viewmodel.OrderViewModel;

import scope.CoroutineScope;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.ComposableFunction2;

/**
 * Coroutine that sets the view model's boolean flag state to false.
 */
public final class ClearFlagCoroutine extends SuspendLambda
        implements ComposableFunction2 {

    public final OrderViewModel state;

    public ClearFlagCoroutine(OrderViewModel state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagCoroutine(state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body returns Unit and never this marker.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        state.flagState.update(null, Boolean.FALSE);
        return Unit.INSTANCE;
    }

}
