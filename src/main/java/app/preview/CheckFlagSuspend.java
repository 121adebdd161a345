/*
 * Coroutine body that reads the end date from the StoreData held in a settings state and stores
 * the Boolean that isDateInFuture returns for it in a flag state. invoke makes a fresh copy
 * through create and runs invokeSuspend on it at once. The whole check therefore finishes inside
 * that one call, without suspending.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.settings.StoreData;
import app.ui.compat.ViewUtilsCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State settingsState;
    public final MutableState flagState;

    /**
     * Arguments come as continuation, flag state, settings state, which is the reverse of the
     * field order; create passes them back in the same order, so a copy keeps the same wiring.
     */
    public CheckFlagSuspend(Continuation continuation, MutableState mutableState, State state) {
        super(2, continuation);
        this.settingsState = state;
        this.flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckFlagSuspend(continuation, this.flagState, this.settingsState);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CheckFlagSuspend instance = (CheckFlagSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the body is resumed with a failed Result; the Unit passed by invoke
        // goes straight through.
        ResultKt.throwOnFailure(result);
        // The settings state must hold a StoreData, or this cast throws ClassCastException before
        // the flag is touched.
        String endDate = ((StoreData) this.settingsState.getValue()).getEndDate();
        Boolean futureResult = ViewUtilsCompat.Companion.isDateInFuture(endDate);
        this.flagState.setValue(futureResult);
        return Unit.INSTANCE;
    }
}
