/*
 * Checks whether the store data's end date lies in the future and stores the Boolean answer in a
 * Compose mutable state. EndDateLogger launches it inside its captured scope. The body reads the
 * end date each time it runs and finishes without suspending, so each launch gives one fresh
 * result.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.model.settings.StoreData;
import app.ui.compat.ViewUtilsCompat;
import kotlin.Unit;

public final class ValidityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState resultState; public final StoreData groupModel;

    public ValidityCoroutine(StoreData groupModel, MutableState resultState, Continuation continuation) {

        super(2, continuation);
        this.groupModel = groupModel;
        this.resultState = resultState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new ValidityCoroutine(groupModel, resultState, continuation);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((ValidityCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // The end date comes from the StoreData captured at construction, not from a state. A
        // replaced StoreData object needs a new instance to be checked.
        Boolean isValid = ViewUtilsCompat.Companion.isDateInFuture(groupModel.getEndDate());

        resultState.setValue(isValid);

        return Unit.INSTANCE;

    }

}
