/*
 * Coroutine body that launches a DaysUntilDateCoroutine on the captured $scope with the selected
 * days MutableState and the selected date State, then returns Unit without waiting for it.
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

public final class ScreenStateLaunchEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final State $selectedDate$delegate;
    public final CoroutineScope $scope;
    /**
     * Handed on to the child; this class never writes it.
     */
    public final MutableState $selectedDays;

    /**
     * Unlike the other effects in this package, the continuation comes first and the scope last.
     * create keeps this order when it copies the three captured references.
     */
    public ScreenStateLaunchEffect(Continuation continuation, MutableState mutableState, State state, CoroutineScope coroutineScope) {
        super(2, continuation);
        this.$scope = coroutineScope;
        this.$selectedDays = mutableState;
        this.$selectedDate$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each run gets a new instance with the new continuation. The receiver obj is not used.
        return new ScreenStateLaunchEffect(continuation, this.$selectedDays, this.$selectedDate$delegate, this.$scope);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ScreenStateLaunchEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume Result is rethrown, so no child is launched in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // DaysUntilDateCoroutine also takes its continuation first, then the selected days and
        // selected date. $scope is used only for the launch call.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DaysUntilDateCoroutine(null, this.$selectedDays, this.$selectedDate$delegate));
        return Unit.INSTANCE;
    }
}
