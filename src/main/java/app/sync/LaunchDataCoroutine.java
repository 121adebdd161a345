/*
 * Coroutine body that builds preferences from the view model's application. It then starts a
 * SaveIndexJob for the stored index on the view model's scope, using the IO dispatcher. It returns
 * as soon as that job is launched, so whoever runs it never waits for the save. The job is a child
 * of the view model's scope and shares that scope's lifetime.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LaunchDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    /**
     * Passed unchanged to SaveIndexJob; nothing here checks its range.
     */
    public final int index;

    public LaunchDataCoroutine(int i, kotlin.coroutines.Continuation continuation, OrderViewModel orderViewModel) {
        super(2, continuation);
        this.database = orderViewModel;
        this.index = i;
    }

    /**
     * Ignores the first argument and copies the view model and index into a fresh instance bound
     * to the given continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        OrderViewModel orderViewModel = this.database;
        return new LaunchDataCoroutine(this.index, continuation, orderViewModel);
    }

    /**
     * Builds a fresh instance and runs its body with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchDataCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before any preferences object is built.
        kotlin.ResultKt.throwOnFailure(obj);
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.database), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveIndexJob(appPreferences, this.index, null));
        return kotlin.Unit.INSTANCE;
    }
}
