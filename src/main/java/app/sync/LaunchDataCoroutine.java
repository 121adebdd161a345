package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.compose.ComposableFunction2;
import app.coroutines.CoroutineLauncher;
import app.core.CommonUtils;
import app.viewmodel.OrderViewModel;

public final class LaunchDataCoroutine extends L1.j_2 implements ComposableFunction2 {
    public final OrderViewModel database;
    public final int index;

    /**
     * Unlike its sibling coroutines, this constructor takes the index first and the view model
     * last.
     */
    public LaunchDataCoroutine(int i, J1.d_2 continuation, OrderViewModel orderViewModel) {
        super(2, continuation);
        this.database = orderViewModel;
        this.index = i;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        OrderViewModel orderViewModel = this.database;
        return new LaunchDataCoroutine(this.index, continuation, orderViewModel);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchDataCoroutine) create((d2.A_2) coroutineScope, (J1.d_2) obj)).invokeSuspend(F1.l_2.a);
    }

    /**
     * Starts a SaveIndexJob with the index on the view model's scope, so clearing the view model
     * cancels it. This body does not wait for the job.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        CoroutineLauncher.launchInScope(ViewModelKt.getViewModelScope(this.database), d2.L_2.b, 0, new SaveIndexJob(appPreferences, this.index, null), 2);
        return F1.l_2.a;
    }
}
