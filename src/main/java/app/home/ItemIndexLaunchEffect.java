/*
 * Coroutine body that launches an ItemIndexCalculator on the captured $scope and finishes without
 * waiting for the count. It passes along the index state, the store and the sorted orders state.
 * Beyond those, this class only carries the scope, so the count is computed in $scope's context
 * rather than in the context that ran this body.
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
import app.model.settings.StoreData;

public final class ItemIndexLaunchEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Written by the launched calculator, not by this class.
     */
    public final MutableState $indexState;
    public final StoreData $itemList;
    public final CoroutineScope $scope;
    public final State $sortedOrders$delegate;

    /**
     * Parameter order is scope, index state, store, sorted orders state, continuation. create
     * repeats it, and the launch call drops the scope.
     */
    public ItemIndexLaunchEffect(CoroutineScope scope, MutableState mutableState, StoreData storeData, State state, Continuation continuation) {
        super(2, continuation);
        this.$scope = scope;
        this.$indexState = mutableState;
        this.$itemList = storeData;
        this.$sortedOrders$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ItemIndexLaunchEffect(this.$scope, this.$indexState, this.$itemList, this.$sortedOrders$delegate, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ItemIndexLaunchEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume Result before anything is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        // Each run builds a new calculator, so the count reflects the sorted orders at that
        // moment. Unit is returned right after launch returns.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ItemIndexCalculator(this.$indexState, this.$itemList, this.$sortedOrders$delegate, null));
        return Unit.INSTANCE;
    }
}
