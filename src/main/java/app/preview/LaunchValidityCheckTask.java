/*
 * Coroutine body that schedules the end-date validity check as a separate job instead of computing
 * it inline. The scope passed to invoke is cast and then ignored, because the launch goes to the
 * scope stored at construction. invoke runs the body immediately, so each call adds one new job
 * and returns before the validity state is written.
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
 * Builds a CheckValiditySuspend over the same settings and validity states. It passes that task,
 * with the stored scope, to launch.
 */
public final class LaunchValidityCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final State settingsState;
    public final MutableState validState;

    /**
     * Parameters come as continuation, validity state, settings state, scope; create uses the same
     * order, so copies stay bound to the same scope.
     */
    public LaunchValidityCheckTask(Continuation continuation, MutableState mutableState, State state, CoroutineScope coroutineScope) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.settingsState = state;
        this.validState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchValidityCheckTask(continuation, this.validState, this.settingsState, this.scope);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchValidityCheckTask instance = (LaunchValidityCheckTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null continuation is enough here, since launch creates the running instance through
        // create with the job's own continuation.
        CheckValiditySuspend task = new CheckValiditySuspend(null, this.validState, this.settingsState);
        // With EmptyCoroutineContext the job runs in the scope's context unchanged, and
        // CoroutineStart.DEFAULT dispatches it right away. No handle to the job is kept.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
