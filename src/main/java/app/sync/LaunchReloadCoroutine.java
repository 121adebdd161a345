package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.compose.ComposableFunction2;
import app.coroutines.CoroutineLauncher;
import app.core.CommonUtils;
import app.viewmodel.OrderViewModel;

/**
 * Coroutine body that starts a ResetJob on the view model's scope. It returns without waiting for
 * the job.
 */
public final class LaunchReloadCoroutine extends L1.j_2 implements ComposableFunction2 {
    public final OrderViewModel database;

    public LaunchReloadCoroutine(OrderViewModel orderViewModel, J1.d_2 continuation) {
        super(2, continuation);
        this.database = orderViewModel;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new LaunchReloadCoroutine(this.database, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchReloadCoroutine) create((d2.A_2) coroutineScope, (J1.d_2) obj)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // A fresh AppPreferences is built from the application each run. The view model scope
        // cancels the job once the view model is cleared.
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        CoroutineLauncher.launchInScope(ViewModelKt.getViewModelScope(this.database), d2.L_2.b, 0, new ResetJob(appPreferences, null), 2);
        return F1.l_2.a;
    }
}
