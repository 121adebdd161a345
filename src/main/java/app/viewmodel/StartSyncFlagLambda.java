/*
 * Builds AppPreferences from the view model's application, then launches a child coroutine in
 * viewModelScope on the IO dispatcher that runs BackgroundFlagTask with the stored flag.
 * invokeSuspend returns Unit as soon as the launch is scheduled and does not wait for the task.
 * The task is cancelled along with viewModelScope.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartSyncFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final OrderViewModel viewModel;

    /**
     * The wheelIndex argument is stored as the enabled flag passed on to BackgroundFlagTask.
     */
    public StartSyncFlagLambda(OrderViewModel viewModel, boolean wheelIndex, Continuation setterId) {
        super(2, setterId);
        this.viewModel = viewModel;
        this.enabled = wheelIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries the same view model and flag into a fresh instance for each launch.
        return new StartSyncFlagLambda(viewModel, enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartSyncFlagLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppPreferences appPreferences = new AppPreferences(viewModel.getApplication());
        // Moving the preference work onto Dispatchers.IO keeps it off whichever thread ran this
        // body.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, completion) -> new BackgroundFlagTask(appPreferences, enabled).run((Continuation) completion));
        return Unit.INSTANCE;
    }
}
