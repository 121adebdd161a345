/*
 * Hands a boolean to a ToggleFlagTask that runs on the IO dispatcher within the view model's
 * scope. invokeSuspend builds an AppPreferences from the view model's Application and launches the
 * task. It does not wait for the task, which is cancelled when viewModelScope is.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class ReloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Given unchanged to ToggleFlagTask.
     */
    public final boolean force;
    public final OrderViewModel viewModel;

    public ReloadCoroutine(OrderViewModel viewModel, boolean z, kotlin.coroutines.Continuation continuation) {
        // Arity 2 covers the scope and continuation invoke passes.
        super(2, continuation);
        this.viewModel = viewModel;
        this.force = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ReloadCoroutine(this.viewModel, this.force, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ReloadCoroutine reloadCoroutine = (ReloadCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        reloadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Built from the Application afresh on every run.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleFlagTask(preferences, this.force, null));
        return kotlin.Unit.INSTANCE;
    }
}
