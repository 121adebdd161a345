/*
 * Coroutine body that stores into $indexState the count HomeScreenKtKt.countTodayOrdersForStore
 * returns for the captured store's id and the current sorted orders. It has no suspension point,
 * writes the state once per run and returns Unit.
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

import java.util.List;

public final class ItemIndexCalculator extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableState $indexState;
    public final StoreData $itemList;
    public final State $sortedOrders$delegate;

    public ItemIndexCalculator(MutableState mutableState, StoreData storeData, State state, Continuation continuation) {
        super(2, continuation);
        this.$indexState = mutableState;
        this.$itemList = storeData;
        this.$sortedOrders$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each copy shares the same store and state references; only the continuation is new.
        return new ItemIndexCalculator(this.$indexState, this.$itemList, this.$sortedOrders$delegate, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ItemIndexCalculator) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The sorted orders are read when the body runs, not when it is built. A non-List value
        // makes the cast throw ClassCastException. The count is boxed before the MutableState
        // write that notifies its readers.
        this.$indexState.setValue(new Integer(HomeScreenKtKt.countTodayOrdersForStore(this.$itemList.getId(), (List) this.$sortedOrders$delegate.getValue())));
        return Unit.INSTANCE;
    }
}
