/*
 * Reads the current StoreData from a Compose state, checks whether its end date is in the future,
 * and writes the Boolean result into a mutable state. ValidityLauncher starts it in a
 * Default-dispatcher scope. Unlike ValidityCoroutine, it reads the store data from the state at
 * run time, so it checks whatever value the state holds when the body runs.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.model.settings.StoreData;
import app.ui.compat.ViewUtilsCompat;
import kotlin.Unit;

public final class ValidityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State validityState; public final MutableState resultState;

    public ValidityUpdater(Continuation continuation, MutableState resultState, State validityState) {

        super(2, continuation);
        this.validityState = validityState;
        this.resultState = resultState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new ValidityUpdater(continuation, resultState, validityState);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((ValidityUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // The state must hold a non-null StoreData, because the cast and getEndDate have no
        // fallback for any other value.
        StoreData data = (StoreData) validityState.getValue();

        Boolean isValid = ViewUtilsCompat.Companion.isDateInFuture(data.getEndDate());

        resultState.setValue(isValid);

        return Unit.INSTANCE;

    }

}
