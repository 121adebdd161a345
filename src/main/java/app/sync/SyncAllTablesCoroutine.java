/*
 * Fans out nine child coroutines, each given the same view model, into the scope this coroutine
 * runs in. create keeps the scope argument, unlike the other coroutines in this package, and
 * invokeSuspend launches the children there. Because it passes EmptyCoroutineContext, the children
 * inherit that scope's dispatcher and job. invokeSuspend schedules them and returns Unit without
 * joining any, so finishing this body does not mean the children are done.
 */
package app.sync;

import app.viewmodel.OrderViewModel;

public final class SyncAllTablesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only in create, from the value argument; an instance made directly by the constructor
     * has it null until then.
     */
    public Object scope;
    public final OrderViewModel viewModel;

    public SyncAllTablesCoroutine(OrderViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 2 for the scope and continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SyncAllTablesCoroutine syncAllTablesCoroutine = new SyncAllTablesCoroutine(this.viewModel, continuation);
        // Storing value here is what lets invokeSuspend launch the children into the caller's
        // scope.
        syncAllTablesCoroutine.scope = value;
        return syncAllTablesCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke goes through create, so scope is set before invokeSuspend reads it.
        SyncAllTablesCoroutine syncAllTablesCoroutine = (SyncAllTablesCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        syncAllTablesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The cast assumes the first argument create received was a CoroutineScope, as invoke's
        // own cast enforces.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Nine jobs share the captured scope and view model and are handed over in this fixed
        // order; these calls pass null and 3 where the preference coroutines pass kotlinx.coroutines.Dispatchers.getIO() and 2.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedOrdersFlow(this.viewModel, null));
        // CoroutineStart.DEFAULT only schedules each job; on a multi-threaded dispatcher they may
        // start and finish in any order.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedPaymentsFlow(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedProductsFlow(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedProductOrdersFlow(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedCustomersFlow(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedStepsFlow(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedStepsFlow2(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedStoreFlow(this.viewModel, null));
        // No Job is kept or joined; as children of the captured scope they hold its job open until
        // they finish and are cancelled with it.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsyncedEmployeeFlow(this.viewModel, null));
        return kotlin.Unit.INSTANCE;
    }
}
