/*
 * Coroutine body that starts a PriceFormatter as a new coroutine in a captured scope. It carries a
 * PaymentRecord, two booleans and two mutable states, and forwards them in this order: record,
 * enabledFlag, visibleFlag, totalState, resultState. invoke runs the body at once on a copy made
 * by create. The caller only schedules the work and does not wait for the states to change.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import app.model.orders.PaymentRecord;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a PriceFormatter from the captured record, flags and states. It passes that object, with
 * the stored scope, to launch.
 */
public final class LaunchMainCalcTask extends SuspendLambda implements Function2 {
    public final boolean enabledFlag;
    public final CoroutineScope scope;
    public final PaymentRecord itemStore;
    public final boolean visibleFlag;
    public final MutableState totalState;
    public final MutableState resultState;

    /**
     * The parameter order differs from the field declaration order, and create follows the
     * parameter order. The two booleans share a type, as do the two states, so a swap would
     * compile and quietly exchange their roles.
     */
    public LaunchMainCalcTask(CoroutineScope scope, PaymentRecord itemStore, boolean enabledFlag, boolean visibleFlag, MutableState totalState, MutableState resultState, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.itemStore = itemStore;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.totalState = totalState;
        this.resultState = resultState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchMainCalcTask(this.scope, this.itemStore, this.enabledFlag, this.visibleFlag, this.totalState, this.resultState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming scope is only cast; the work goes to the scope field.
        LaunchMainCalcTask instance = (LaunchMainCalcTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean visibleFlag = this.visibleFlag;
        MutableState totalState = this.totalState;
        PaymentRecord itemStore = this.itemStore;
        boolean enabledFlag = this.enabledFlag;
        MutableState resultState = this.resultState;
        // The null continuation does not take part once the coroutine is running, because launch
        // builds the running instance from this object through create.
        PriceFormatter task = new PriceFormatter(itemStore, enabledFlag, visibleFlag, totalState, resultState, null);
        // The bitmask 3 leaves both the context and the start parameters at their defaults,
        // EmptyCoroutineContext and CoroutineStart.DEFAULT. Those are the values the other
        // launchers in this package pass by name.
        kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, task, 3, null);
        return Unit.INSTANCE;
    }
}
