/*
 * Effect body that copies the stored currency into the view model, calls set on its counter with a
 * null first argument and zero, and cancels any running load and sync jobs. It reads the store
 * data from stateHolder and touches only view-model fields, once per launch.
 */
package app.home;

import androidx.compose.runtime.State;

import app.core.CommonUtils;
import flow.CounterState;
import app.model.settings.StoreData;
import app.viewmodel.OrderViewModel;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ResetStateEffect extends SuspendLambda implements Function2 {

    public final OrderViewModel state;
    public final State stateHolder;

    public ResetStateEffect(OrderViewModel state, State stateHolder, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateEffect(this.state, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetStateEffect) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(result);
        StoreData storeData = (StoreData) this.stateHolder.getValue();
        // The currency is copied only when store data exists; a null value leaves currencyState as
        // it was.
        if (storeData != null) {
            this.state.currencyState.setValue(((StoreData) this.stateHolder.getValue()).currency);
        }

        CounterState counterState = this.state.counterState;
        Integer zero = 0;
        counterState.set((Object) null, zero);
        // Cancelling with a null cause uses the default CancellationException. The job fields
        // still hold the cancelled Job objects afterwards, since they are not cleared here.
        Job loadJob = this.state.loadJob;
        if (loadJob != null) {
            loadJob.cancel((CancellationException) null);
        }

        Job syncJob = this.state.syncJob;
        if (syncJob != null) {
            syncJob.cancel((CancellationException) null);
        }

        return Unit.INSTANCE;
    }
}
