package app.signup;

import app.core.CommonUtils;
import app.main.DateInputCallback;
import app.unit.Unit;
import app.util.AppHelpers;
import app.viewmodel.OrderViewModel;

import scope.CoroutineScope;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.ComposableFunction2;

/**
 * Coroutine that hands a callback for the view model to {@link AppHelpers}.
 */
public final class DispatchActionCoroutine extends SuspendLambda
        implements ComposableFunction2 {

    public final OrderViewModel state;

    public DispatchActionCoroutine(OrderViewModel state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DispatchActionCoroutine(state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DispatchActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends, so it always completes with Unit in one step.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // The callback is bound to this view model, and fetchActiveSubscription receives the
        // callback rather than a result.
        DateInputCallback callback = new DateInputCallback(state, 2);
        AppHelpers.fetchActiveSubscription(callback);
        return Unit.INSTANCE;
    }

}
