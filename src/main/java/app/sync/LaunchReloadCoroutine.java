/*
 * Coroutine body that launches a ResetJob on the view model's scope with the IO dispatcher. It
 * passes only preferences built from the view model's application, so the job gets no other input.
 * The body returns without waiting for the reset.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LaunchReloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;

    /**
     * Holds only the view model; the preferences are built fresh on each run.
     */
    public LaunchReloadCoroutine(OrderViewModel orderViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
    }

    /**
     * Ignores the first argument and rebinds the same view model to the given continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LaunchReloadCoroutine(this.database, continuation);
    }

    /**
     * Creates a fresh copy and runs its body with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchReloadCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.database), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetJob(appPreferences, null));
        return kotlin.Unit.INSTANCE;
    }
}
