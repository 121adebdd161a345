/*
 * Coroutine body that sets a flag state to true when the view model reports its preview as not yet
 * initialized. It only ever writes true and never clears the flag, reading previewInitialized
 * directly as a field. invoke runs it at once on a copy made by create, after a debug log line.
 */
package app.preview;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.viewmodel.OrderViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PreviewLaunchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel imageStore;
    public final MutableState flagState;

    public PreviewLaunchSuspend(OrderViewModel imageStore, MutableState flagState, Continuation continuation) {
        super(2, continuation);
        this.imageStore = imageStore;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewLaunchSuspend(this.imageStore, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreviewLaunchSuspend instance = (PreviewLaunchSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Log.d("preview", "LaunchedEffect(Unit)");
        // When previewInitialized is already true, nothing is written and flagState keeps whatever
        // value it had, including an earlier true.
        if (!imageStore.previewInitialized) {
            this.flagState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
