/*
 * Coroutine body that writes a debug log entry and then starts a RecordFilterCoroutine on the
 * captured $scope, handing it every captured state except the scope. The constructor and create
 * copy eleven captured references. invoke builds a fresh instance through create and runs
 * invokeSuspend with Unit. The body does not wait for the launched child, so it is finished once
 * launch returns.
 */
package app.home;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.core.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs once, then passes a RecordFilterCoroutine built from all captured home-screen states to
 * launch on $scope.
 */
public final class HomeDataLaunchEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final State $ascending$delegate;
    public final State $customers$delegate;
    public final State $descending$delegate;
    public final MutableState $loggedIn$delegate;
    public final CoroutineScope $scope;
    public final MutableState $searchText$delegate;
    public final State $sortOption$delegate;
    public final State $sortedCustomers;
    public final State $sortedOrders$delegate;
    public final State $themeState;
    public final State $viewState;

    /**
     * Parameter order is scope, loggedIn, viewState, themeState, searchText, ascending,
     * descending, customers, sortOption, sortedOrders, sortedCustomers, which differs from the
     * field order. create and the RecordFilterCoroutine call both rely on this order, the latter
     * without the scope.
     */
    public HomeDataLaunchEffect(CoroutineScope scope, MutableState mutableState, State state, State state2, MutableState mutableState2, State state3, State state4, State state5, State state6, State state7, State state8, Continuation continuation) {
        // Arity 2 matches Function2: the CoroutineScope receiver plus the continuation.
        super(2, continuation);
        this.$scope = scope;
        this.$loggedIn$delegate = mutableState;
        this.$viewState = state;
        this.$themeState = state2;
        this.$searchText$delegate = mutableState2;
        this.$ascending$delegate = state3;
        this.$descending$delegate = state4;
        this.$customers$delegate = state5;
        this.$sortOption$delegate = state6;
        this.$sortedOrders$delegate = state7;
        this.$sortedCustomers = state8;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Returns a new instance bound to the given continuation that shares the same state
        // references. The receiver obj is not used.
        return new HomeDataLaunchEffect(this.$scope, this.$loggedIn$delegate, this.$viewState, this.$themeState, this.$searchText$delegate, this.$ascending$delegate, this.$descending$delegate, this.$customers$delegate, this.$sortOption$delegate, this.$sortedOrders$delegate, this.$sortedCustomers, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HomeDataLaunchEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No suspension point follows, so COROUTINE_SUSPENDED is never returned. Unit comes back
        // as soon as launch returns.
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failed Result, so nothing is
        // logged or launched in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        Log.d("LaunchedEffect", "value = HomeDataManipulate");
        // EmptyCoroutineContext adds nothing, so the child runs in $scope's own context with
        // DEFAULT start. Its continuation argument is null.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordFilterCoroutine(this.$loggedIn$delegate, this.$viewState, this.$themeState, this.$searchText$delegate, this.$ascending$delegate, this.$descending$delegate, this.$customers$delegate, this.$sortOption$delegate, this.$sortedOrders$delegate, this.$sortedCustomers, null));
        return Unit.INSTANCE;
    }
}
