/*
 * Effect body that stores in flag whether the source store data's end date lies in the future, as
 * judged by ViewUtilsCompat.isDateInFuture.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import app.ui.compat.ViewUtilsCompat;
import kotlin.ResultKt;
import app.model.settings.StoreData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState flag;
    public final StoreData source;

    public UpdateFlagEffect(StoreData source, MutableState flag, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The fresh instance carries the same source and flag; the value argument is ignored.
        return new UpdateFlagEffect(this.source, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateFlagEffect) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // source must be non-null, since getEndDate is called on it directly. The check runs once
        // per launch, so flag does not change as time passes unless the effect runs again.
        Boolean inFuture = ViewUtilsCompat.Companion.isDateInFuture(this.source.getEndDate());
        this.flag.setValue(inFuture);
        return Unit.INSTANCE;
    }
}
