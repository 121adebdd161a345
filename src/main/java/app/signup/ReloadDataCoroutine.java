/*
 * Coroutine body that refills twelve Compose states from one AppPreferences repository and then
 * starts follow-up work. invokeSuspend runs twelve loader coroutines in code order, each through
 * CoroutineLauncher.runInContext with DefaultDispatcher.INSTANCE. It writes each returned object
 * into its matching state, loadingState first and state12 last. After the last write it builds a
 * scope from Dispatchers.mainDispatcher and launches DispatchActionCoroutine with the view model
 * held in the field named scope. create rebuilds the instance from all captured values, and invoke
 * runs the body right away.
 */
package app.signup;

import androidx.compose.runtime.MutableState;

import app.billing.AppPreferences;
import app.core.CommonUtils;
import app.unit.Unit;
import app.viewmodel.OrderViewModel;

import scope.CoroutineLauncher;
import scope.CoroutineScope;
import scope.Dispatchers;

import continuation.Continuation;
import continuation.DefaultDispatcher;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.ComposableFunction2;

/**
 * Coroutine that loads each value into its state and then launches
 * {@link DispatchActionCoroutine}.
 */
public final class ReloadDataCoroutine extends SuspendLambda
        implements ComposableFunction2 {

    /**
     * Receives the first loader's result. state2 through state12 receive the next eleven results
     * in numbered order.
     */
    public final MutableState loadingState;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    /**
     * Every loader is given this same repository instance.
     */
    public final AppPreferences repository;

    /**
     * Despite its name, this holds the OrderViewModel passed on to DispatchActionCoroutine, not a
     * coroutine scope.
     */
    public final OrderViewModel scope;

    /**
     * Parameter order must match the order in which create passes the fields back. storeDataState
     * is stored as state2.
     */
    public ReloadDataCoroutine(MutableState loadingState,
                               MutableState storeDataState,
                               MutableState state3,
                               MutableState state4,
                               MutableState state5,
                               MutableState state6,
                               MutableState state7,
                               MutableState state8,
                               MutableState state9,
                               MutableState state10,
                               MutableState state11,
                               MutableState state12,
                               AppPreferences repository,
                               OrderViewModel scope,
                               Continuation continuation) {

        super(2, continuation);
        this.loadingState = loadingState;
        state2 = storeDataState;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.repository = repository;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all fourteen captured values. A new state field must be added here too, or the
        // copy will not have it.
        return new ReloadDataCoroutine(loadingState, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11, state12, repository, scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope passed in is cast but create ignores it, so the body never uses the caller's
        // scope.
        return ((ReloadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // Each loader gets a null continuation. The object runInContext returns goes straight into
        // the state without a type check.
        LoadData1Coroutine c1 = new LoadData1Coroutine(repository, null);
        Object obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c1);
        loadingState.setValue(obj2);

        StoreDataLoader c2 = new StoreDataLoader(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c2);
        state2.setValue(obj2);

        StoreDataRefresher i = new StoreDataRefresher(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, i);
        state3.setValue(obj2);

        LoadSubscriptionData l = new LoadSubscriptionData(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, l);
        state4.setValue(obj2);

        FetchUserDataCoroutine c5 = new FetchUserDataCoroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c5);
        state5.setValue(obj2);

        FetchSessionCoroutine s = new FetchSessionCoroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, s);
        state6.setValue(obj2);

        FetchHistoryCoroutine h = new FetchHistoryCoroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, h);
        state7.setValue(obj2);

        FetchCartCoroutine c = new FetchCartCoroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c);
        state8.setValue(obj2);

        FetchOrdersCoroutine f = new FetchOrdersCoroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, f);
        state9.setValue(obj2);

        LoadData19Coroutine c10 = new LoadData19Coroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c10);
        state10.setValue(obj2);

        LoadData18Coroutine c11 = new LoadData18Coroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c11);
        state11.setValue(obj2);

        LoadData26Coroutine c12 = new LoadData26Coroutine(repository, null);
        obj2 = CoroutineLauncher.runInContext(DefaultDispatcher.INSTANCE, c12);
        state12.setValue(obj2);

        // The follow-up gets a scope built here from Dispatchers.mainDispatcher, not the scope
        // handed to invoke.
        Object obj3 = CoroutineLauncher.createScope(Dispatchers.mainDispatcher);
        DispatchActionCoroutine p = new DispatchActionCoroutine(scope, null);
        // The result of the launch is discarded, so this body does not wait for
        // DispatchActionCoroutine or keep a way to cancel it.
        CoroutineLauncher.launchInScope((CoroutineScope) obj3, null, 0, p, 3);
        return Unit.INSTANCE;
    }

}
