/*
 * Hands a query string to an UpdateStringTask on the IO dispatcher in the view model's scope.
 * invokeSuspend builds an AppPreferences from the view model's Application and launches the task
 * without waiting. The task runs on after this coroutine returns and is cancelled only with
 * viewModelScope.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class SearchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Passed to UpdateStringTask as given, with no null or empty check here.
     */
    public final String query;
    public final OrderViewModel viewModel;

    public SearchCoroutine(OrderViewModel viewModel, String str, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments.
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SearchCoroutine(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SearchCoroutine searchCoroutine = (SearchCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        searchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Built fresh from the Application on every run.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateStringTask(preferences, this.query, null));
        return kotlin.Unit.INSTANCE;
    }
}
