/*
 * Creates AppPreferences from the view model's application, then launches a coroutine in
 * viewModelScope on the IO dispatcher that runs DeleteCacheTask with the stored name. This body
 * finishes with Unit without waiting for that task, and cancelling viewModelScope cancels the
 * task.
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

public final class StartSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String name;

    /**
     * The dataIndex argument is kept as name and passed to DeleteCacheTask.
     */
    public StartSyncLambda(OrderViewModel viewModel, String dataIndex, Continuation setterId) {
        super(2, setterId);
        this.viewModel = viewModel;
        this.name = dataIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a new instance carrying the same view model and name.
        return new StartSyncLambda(viewModel, name, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartSyncLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppPreferences appPreferences = new AppPreferences(viewModel.getApplication());
        // With CoroutineStart.DEFAULT the task is scheduled right away on an IO thread, outside
        // this coroutine's own job.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, completion) -> new DeleteCacheTask(appPreferences, name).run((Continuation) completion));
        return Unit.INSTANCE;
    }
}
