/*
 * Coroutine body that starts the end-date check as its own coroutine instead of running it inline.
 * The scope given to invoke is only cast and is otherwise unused; the launch goes to the scope
 * captured at construction. Because invoke runs the body at once, each call schedules one new job
 * and returns without waiting for the flag to change.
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
 * Builds a CheckFlagSuspend over the same flag and settings states. It passes that task, with the
 * stored scope, to launch.
 */
public final class LaunchFlagCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final State settingsState;
    public final MutableState flagState;

    /**
     * Parameters arrive as continuation, flag state, settings state, scope; create repeats this
     * order so that a copy launches into the same scope.
     */
    public LaunchFlagCheckTask(Continuation continuation, MutableState mutableState, State state, CoroutineScope coroutineScope) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.settingsState = state;
        this.flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchFlagCheckTask(continuation, this.flagState, this.settingsState, this.scope);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchFlagCheckTask instance = (LaunchFlagCheckTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The null continuation is acceptable here: launch starts the block through create, which
        // attaches the new job's own continuation.
        CheckFlagSuspend checkTask = new CheckFlagSuspend(null, this.flagState, this.settingsState);
        // EmptyCoroutineContext adds nothing to the scope's context, and CoroutineStart.DEFAULT
        // schedules the job right away. The returned Job is not kept, so this task cannot await or
        // cancel it.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, checkTask);
        return Unit.INSTANCE;
    }
}
