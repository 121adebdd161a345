/*
 * Hands a page index to a RepositoryIntCall running on the IO dispatcher in the view model's
 * scope. invokeSuspend makes an AppPreferences from the view model's Application and launches the
 * call without waiting. The call is tied to viewModelScope and is cancelled with it.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LoadPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Passed as is to RepositoryIntCall; no bounds are checked here.
     */
    public final int pageIndex;
    public final OrderViewModel viewModel;

    /**
     * Argument order is the int, the continuation, then the view model, and create follows the
     * same order.
     */
    public LoadPageCoroutine(int i, kotlin.coroutines.Continuation continuation, OrderViewModel orderViewModel) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.pageIndex = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only pageIndex and the view model carry over; the scope argument is dropped.
        return new LoadPageCoroutine(this.pageIndex, continuation, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns right after the launch; the repository call may still be running.
        LoadPageCoroutine loadPageCoroutine = (LoadPageCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loadPageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // The mask 2 leaves the start argument at its default, CoroutineStart.DEFAULT, so this
        // launch behaves like the sibling files' explicit calls on Dispatchers.getIO().
        kotlinx.coroutines.BuildersKt.launch$default(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new RepositoryIntCall(preferences, this.pageIndex, null), 2, null);
        return kotlin.Unit.INSTANCE;
    }
}
