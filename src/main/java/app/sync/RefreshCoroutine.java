/*
 * Hands a boolean to a RepositoryBooleanCall on the IO dispatcher in the view model's scope.
 * invokeSuspend builds an AppPreferences from the view model's Application and launches the call
 * without waiting. The launched work lives on after this coroutine returns and is cancelled only
 * with viewModelScope.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class RefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Passed unchanged to RepositoryBooleanCall.
     */
    public final boolean force;
    public final OrderViewModel viewModel;

    public RefreshCoroutine(OrderViewModel viewModel, boolean z, kotlin.coroutines.Continuation continuation) {
        // Arity 2 for Function2's scope and continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.force = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RefreshCoroutine(this.viewModel, this.force, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A new AppPreferences is built on each run from the Application.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositoryBooleanCall(preferences, this.force, null));
        return kotlin.Unit.INSTANCE;
    }
}
