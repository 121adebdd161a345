/*
 * Builds an AppPreferences from the view model's Application and launches, in the view model scope
 * on Dispatchers.IO, a block that runs RunAccountNameLambda with those preferences and the name.
 * invokeSuspend returns Unit right after launching and does not wait for the result.
 */
package app.viewmodel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;

/**
 * Creates the app preferences and launches the follow-up task with the name in the view model scope.
 */
public final class RefreshByName extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String name;

    public RefreshByName(OrderViewModel orderViewModel, String name, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.name = name;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshByName(this.viewModel, this.name, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model and name into a new instance. The launch is the only work
        // done before Unit is returned.
        RefreshByName task = (RefreshByName) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumed result before anything is launched.
        kotlin.ResultKt.throwOnFailure(result);

        AndroidViewModel viewModel = this.viewModel;
        // A new AppPreferences is created for every run and captured by the lambda below.
        AppPreferences preferences = new AppPreferences(viewModel.getApplication());
        // The lambda ignores its scope argument and passes its completion continuation to
        // RunAccountNameLambda.invoke. The result of that call becomes the launched block's
        // result.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, completion) -> new RunAccountNameLambda(preferences, this.name).invoke((kotlin.coroutines.Continuation) completion));

        return kotlin.Unit.INSTANCE;
    }
}
