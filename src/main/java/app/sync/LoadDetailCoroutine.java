/*
 * Passes an int from the caller to an UpdateIntTask that runs on the IO dispatcher in the view
 * model's scope. invokeSuspend builds an AppPreferences from the view model's Application and
 * launches the task without waiting. The task therefore outlives this coroutine but is cancelled
 * when viewModelScope is.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LoadDetailCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Handed unchanged to UpdateIntTask; no range check is made here.
     */
    public final int itemId;
    public final OrderViewModel viewModel;

    /**
     * The int comes first and the view model last, unlike most coroutines in this package; create
     * keeps this order.
     */
    public LoadDetailCoroutine(int i, kotlin.coroutines.Continuation continuation, OrderViewModel orderViewModel) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.itemId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The scope given as value is dropped; itemId and the view model carry over.
        return new LoadDetailCoroutine(this.itemId, continuation, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke returns once the task has been launched, not when it finishes.
        LoadDetailCoroutine loadDetailCoroutine = (LoadDetailCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loadDetailCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Built fresh from the Application on each run.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateIntTask(preferences, this.itemId, null));
        return kotlin.Unit.INSTANCE;
    }
}
