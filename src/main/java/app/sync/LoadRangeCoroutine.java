/*
 * Hands a start and end index to an UpdateRangeTask on the IO dispatcher in the view model's
 * scope. invokeSuspend builds an AppPreferences from the view model's Application and launches the
 * task. It does not wait for it, so the task ends or is cancelled independently, along with
 * viewModelScope.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LoadRangeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Neither bound is checked here, nor is start required to be at most end; both go to
     * UpdateRangeTask unchanged.
     */
    public final int startIndex;
    public final int endIndex;
    public final OrderViewModel viewModel;

    /**
     * The two ints are kept in the order given, and create passes them back in the same order.
     */
    public LoadRangeCoroutine(OrderViewModel viewModel, int startIndex, int endIndex, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped; the view model and both indexes carry over.
        return new LoadRangeCoroutine(this.viewModel, this.startIndex, this.endIndex, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke returns once the task is launched, before the range work happens.
        LoadRangeCoroutine loadRangeCoroutine = (LoadRangeCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loadRangeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A fresh AppPreferences is made from the Application on each run.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // startIndex and endIndex are passed in that order, so swapping them in the constructor
        // call reaches the task swapped too.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateRangeTask(preferences, this.startIndex, this.endIndex, null));
        return kotlin.Unit.INSTANCE;
    }
}
