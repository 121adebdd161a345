/*
 * Starts a ClearJob against the app's preferences on the IO dispatcher, from a coroutine body that
 * does no waiting of its own. invokeSuspend builds an AppPreferences from the view model's
 * Application and launches the job in viewModelScope. The job is therefore cancelled along with
 * the view model, and this coroutine returns Unit without waiting for it.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class InitCacheCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;

    public InitCacheCoroutine(OrderViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 2 for the scope and continuation arguments.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; only the view model is carried over.
        return new InitCacheCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns as soon as the ClearJob is launched, before that job has done any work.
        InitCacheCoroutine initCacheCoroutine = (InitCacheCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        initCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A new AppPreferences is built on every run, from the Application rather than the view
        // model.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearJob(preferences, null));
        return kotlin.Unit.INSTANCE;
    }
}
