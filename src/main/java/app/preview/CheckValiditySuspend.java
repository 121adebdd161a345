/*
 * Coroutine body that turns the end date of the current StoreData into a validity flag. It passes
 * the date to isDateInFuture and writes the returned Boolean into a mutable state. invoke builds a
 * copy with create, runs the body immediately and drops its return value, so the flag is already
 * set when invoke returns.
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

public final class CheckValiditySuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State settingsState;
    public final MutableState validState;

    /**
     * The validity state is the second argument and the settings state the third; create forwards
     * them in this same order.
     */
    public CheckValiditySuspend(Continuation continuation, MutableState mutableState, State state) {
        super(2, continuation);
        this.settingsState = state;
        this.validState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckValiditySuspend(continuation, this.validState, this.settingsState);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CheckValiditySuspend instance = (CheckValiditySuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A value in the settings state that is not a StoreData fails at this cast, and in that
        // case the validity state keeps its old value.
        String endDate = ((StoreData) this.settingsState.getValue()).getEndDate();
        Boolean isValid = ViewUtilsCompat.Companion.isDateInFuture(endDate);
        this.validState.setValue(isValid);
        return Unit.INSTANCE;
    }
}
