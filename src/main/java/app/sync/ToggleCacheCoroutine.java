/*
 * Hands a boolean to a SetFlagJob on the IO dispatcher in the view model's scope. invokeSuspend
 * builds an AppPreferences from the view model's Application and launches the job without waiting.
 * The job is cancelled when viewModelScope is, and otherwise outlives this coroutine.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class ToggleCacheCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Passed to SetFlagJob unchanged.
     */
    public final boolean enabled;
    public final OrderViewModel viewModel;

    public ToggleCacheCoroutine(OrderViewModel viewModel, boolean z, kotlin.coroutines.Continuation continuation) {
        // Arity 2 for Function2's scope and continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.enabled = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ToggleCacheCoroutine(this.viewModel, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ToggleCacheCoroutine toggleCacheCoroutine = (ToggleCacheCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        toggleCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A new AppPreferences is built from the Application on each run.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetFlagJob(preferences, this.enabled, null));
        return kotlin.Unit.INSTANCE;
    }
}
