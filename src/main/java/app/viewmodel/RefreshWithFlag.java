/*
 * Builds an AppPreferences from the view model's Application and launches RefreshWithFlagTask,
 * passing it those preferences and the flag, in the view model scope on Dispatchers.IO.
 * invokeSuspend returns Unit right after launching and does not wait for the task. The task runs
 * afterwards, or is cancelled together with the scope.
 */
package app.viewmodel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;

/**
 * Creates the app preferences and launches the follow-up task with the flag in the view model scope.
 */
public final class RefreshWithFlag extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final boolean enabled;

    public RefreshWithFlag(OrderViewModel orderViewModel, boolean enabled, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshWithFlag(this.viewModel, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model and flag into a new instance. invoke returns once the
        // launch has been issued.
        RefreshWithFlag task = (RefreshWithFlag) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown, and no task starts.
        kotlin.ResultKt.throwOnFailure(result);

        AndroidViewModel viewModel = this.viewModel;
        // New preferences are built on each run and handed only to the launched task.
        AppPreferences preferences = new AppPreferences(viewModel.getApplication());
        // CoroutineStart.DEFAULT schedules the task at once on the IO dispatcher. The Job is not
        // kept, so only the scope can cancel it.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshWithFlagTask(preferences, this.enabled, null));

        return kotlin.Unit.INSTANCE;
    }
}
