/*
 * Coroutine body that passes a query string to a SaveNameJob launched on the view model's scope
 * with the IO dispatcher. Preferences are built from the view model's application on each run. The
 * body ends as soon as the job is started, so the save happens later and its errors stay with that
 * job.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LaunchSearchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    /**
     * Forwarded as is, including null or empty; nothing here trims or checks it.
     */
    public final String query;

    public LaunchSearchCoroutine(OrderViewModel orderViewModel, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.query = str;
    }

    /**
     * Ignores the first argument and rebinds the same view model and query to the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LaunchSearchCoroutine(this.database, this.query, continuation);
    }

    /**
     * Creates a fresh copy and runs its body with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchSearchCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the job is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.database), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveNameJob(appPreferences, this.query, null));
        return kotlin.Unit.INSTANCE;
    }
}
