/*
 * Coroutine body that starts a SaveRangeAltJob with a start and end value on the view model's
 * scope, using the IO dispatcher. It builds fresh preferences from the view model's application
 * for that job. It returns right after launching, so the caller never sees when the job finishes
 * or whether it fails.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LaunchSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    public final int rangeStart;
    /**
     * Forwarded unchanged after rangeStart; nothing here checks the pair.
     */
    public final int rangeEnd;

    public LaunchSyncCoroutine(OrderViewModel orderViewModel, int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.rangeStart = i;
        this.rangeEnd = i2;
    }

    /**
     * Ignores the first argument and keeps the view model and bounds, binding them to the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LaunchSyncCoroutine(this.database, this.rangeStart, this.rangeEnd, continuation);
    }

    /**
     * Creates a fresh copy and runs its body with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the job is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.database), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveRangeAltJob(appPreferences, this.rangeStart, this.rangeEnd, null));
        return kotlin.Unit.INSTANCE;
    }
}
