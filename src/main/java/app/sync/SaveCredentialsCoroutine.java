/*
 * Passes three strings to an UpdateTripleJob on the IO dispatcher in the view model's scope.
 * invokeSuspend builds an AppPreferences from the view model's Application and launches the job
 * without waiting. The job is cancelled along with viewModelScope.
 */
package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class SaveCredentialsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The three strings are kept in constructor order and reach UpdateTripleJob in that same
     * order.
     */
    public final String firstValue;
    /**
     * No null or empty check is made on any of the three values here.
     */
    public final String secondValue;
    public final String thirdValue;
    public final OrderViewModel viewModel;

    public SaveCredentialsCoroutine(OrderViewModel viewModel, String str, String str2, String str3, kotlin.coroutines.Continuation continuation) {
        // Arity 2 for the scope and continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.firstValue = str;
        this.secondValue = str2;
        this.thirdValue = str3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveCredentialsCoroutine(this.viewModel, this.firstValue, this.secondValue, this.thirdValue, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveCredentialsCoroutine saveCredentialsCoroutine = (SaveCredentialsCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        saveCredentialsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A fresh AppPreferences is created from the Application each time.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // Reordering the three arguments here changes which value the job gets in each position.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateTripleJob(preferences, this.firstValue, this.secondValue, this.thirdValue, null));
        return kotlin.Unit.INSTANCE;
    }
}
