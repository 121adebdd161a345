package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.compose.Function2;
import app.coroutine.Continuation;
import app.coroutine.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.core.CommonUtils;
import app.launcher.CoroutineScope;
import app.model.settings.StoreData;
import app.ui.compat.ViewUtilsCompat;
import app.unit.Unit;

/**
 * Reads the current StoreData from validityState and stores whether its endDate lies in the future
 * into resultState.
 */
public final class ValidityUpdater extends SuspendLambda implements Function2 {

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

        CommonUtils.throwOnFailure(value);

        // The value is read at run time, not at creation, so the latest StoreData is checked. A
        // null value fails on the endDate access below.
        StoreData data = (StoreData) validityState.getValue();

        Boolean isValid = ViewUtilsCompat.isDateInFuture(data.endDate);

        // The Boolean from isDateInFuture is stored unchanged.
        resultState.setValue(isValid);

        return Unit.INSTANCE;

    }

}
