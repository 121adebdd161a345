/*
 * Coroutine that builds a DateInputCallback from the captured OrderViewModel and the argument 2,
 * passes it to AppHelpers.fetchActiveSubscription, and then finishes without suspending.
 * ReloadDataCoroutine launches it on a scope built from the main dispatcher after its twelve
 * loads. invoke gets a new instance from create and runs the body immediately.
 */
package app.signup;

import app.core.CommonUtils;
import app.main.DateInputCallback;
import kotlin.Unit;
import app.util.AppHelpers;
import app.viewmodel.OrderViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine that hands a callback for the view model to {@link AppHelpers}.
 */
public final class DispatchActionCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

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
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception held in a failed resume result, so a failed resume
        // never reaches the callback.
        kotlin.ResultKt.throwOnFailure(obj);
        DateInputCallback callback = new DateInputCallback(state, 2);
        AppHelpers.fetchActiveSubscription(callback);
        return Unit.INSTANCE;
    }

}
