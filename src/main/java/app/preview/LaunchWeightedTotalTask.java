/*
 * Coroutine body that pushes the weighted-total calculation into its own coroutine. The scope
 * argument of invoke is only cast; the calculation runs in the scope captured when this object was
 * built. invoke executes the body immediately on a copy from create, so the caller returns once
 * the job is queued, with the total still at its old value.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds a scope and builds a SumWeightedTotalSuspend for the same item and total states. That task
 * goes, with the scope, to launch.
 */
public final class LaunchWeightedTotalTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final State itemsState;
    public final MutableState totalState;

    /**
     * Parameters arrive as continuation, total state, items state, scope, and create forwards them
     * in the same order.
     */
    public LaunchWeightedTotalTask(Continuation continuation, MutableState mutableState, State state, CoroutineScope coroutineScope) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.itemsState = state;
        this.totalState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchWeightedTotalTask(continuation, this.totalState, this.itemsState, this.scope);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchWeightedTotalTask instance = (LaunchWeightedTotalTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The task is built with a null continuation; launch supplies the real one when it
        // instantiates the task through create.
        SumWeightedTotalSuspend task = new SumWeightedTotalSuspend(null, this.totalState, this.itemsState);
        // EmptyCoroutineContext keeps the scope's dispatcher and job, and CoroutineStart.DEFAULT
        // schedules the sum without delay. The returned Job is discarded.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
