/*
 * Coroutine body that calls a stored callback when a Boolean flag state is true and does nothing
 * when it is false. The callback is held as a plain Function0 but must be an SmsActionLambda,
 * because create casts it back to that type to build the copy. invoke then runs that copy straight
 * away.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeIfFlaggedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final MutableState flagState;

    /**
     * Only an SmsActionLambda is accepted here, which keeps the cast in create from failing.
     */
    public InvokeIfFlaggedSuspend(SmsActionLambda smsActionLambda, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.callback = smsActionLambda;
        this.flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeIfFlaggedSuspend((SmsActionLambda) this.callback, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeIfFlaggedSuspend instance = (InvokeIfFlaggedSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The flag state must hold a non-null Boolean: any other type fails at the cast and null
        // fails at unboxing. A false value skips the callback.
        if ((Boolean) this.flagState.getValue()) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
