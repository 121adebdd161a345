/*
 * Each run launches ValidityCoroutine as a child of the captured scope, and that child writes the
 * end-date check into the selected state. The body then logs that state's value at verbose level.
 * launch only schedules the child and returns, so the log line may run before the child has
 * written. In that case the log shows the previous value, not the new result.
 */
package app.preview;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.model.settings.StoreData;
import kotlin.Unit;

public final class EndDateLogger extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoroutineScope scope; public final StoreData groupModel;
    public final MutableState selectedState;

    public EndDateLogger(CoroutineScope scope, StoreData groupModel, MutableState selectedState, Continuation continuation) {

        super(2, continuation);

        this.scope = scope;
        this.groupModel = groupModel;
        this.selectedState = selectedState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new EndDateLogger(scope, groupModel, selectedState, continuation);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((EndDateLogger) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ValidityCoroutine(groupModel, selectedState, null));

        // The cast assumes the state already holds a Boolean, and a null or other value fails
        // here.
        Log.v("$$$$$$$$$$$$$$.endDate", "selectedGroupOption " + ((Boolean) selectedState.getValue()).booleanValue());

        return Unit.INSTANCE;

    }

}
