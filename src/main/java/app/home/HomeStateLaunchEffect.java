/*
 * Coroutine body that starts a DateTextUpdater on the captured $scope and returns without waiting
 * for it. It carries two MutableState references, for the display text and the original start
 * time, and two read-only States, for the selected start time and the original text. invoke makes
 * a fresh copy through create before running invokeSuspend.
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

/**
 * Passes the display text, selected start time, original text and original start time to a
 * DateTextUpdater handed to launch on $scope.
 */
public final class HomeStateLaunchEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableState $displayText;
    public final State $originalText$delegate;
    public final MutableState $originalStartTime;
    public final CoroutineScope $scope;
    public final State $selectedStartTime$delegate;

    /**
     * The parameter order (scope, displayText, selectedStartTime, originalText, originalStartTime)
     * differs from the field order. create follows it, and the DateTextUpdater call follows it
     * without the scope.
     */
    public HomeStateLaunchEffect(CoroutineScope scope, MutableState mutableState, State state, State state2, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$scope = scope;
        this.$displayText = mutableState;
        this.$selectedStartTime$delegate = state;
        this.$originalText$delegate = state2;
        this.$originalStartTime = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new HomeStateLaunchEffect(this.$scope, this.$displayText, this.$selectedStartTime$delegate, this.$originalText$delegate, this.$originalStartTime, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HomeStateLaunchEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume Result is rethrown here, before anything is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        // The child inherits $scope's context unchanged, and DateTextUpdater gets a null
        // continuation.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DateTextUpdater(this.$displayText, this.$selectedStartTime$delegate, this.$originalText$delegate, this.$originalStartTime, null));
        return Unit.INSTANCE;
    }
}
