package app.sync;

import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;
import app.compose.ComposableFunction2;
import app.coroutines.CoroutineLauncher;
import app.core.CommonUtils;
import app.viewmodel.OrderViewModel;

/**
 * Coroutine body that starts a SaveRangeAltJob for the range on the view model's scope. It does
 * not wait for the job to finish.
 */
public final class LaunchSyncCoroutine extends L1.j_2 implements ComposableFunction2 {
    public final OrderViewModel database;
    public final int rangeStart;
    public final int rangeEnd;

    public LaunchSyncCoroutine(OrderViewModel orderViewModel, int i, int i2, J1.d_2 continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.rangeStart = i;
        this.rangeEnd = i2;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new LaunchSyncCoroutine(this.database, this.rangeStart, this.rangeEnd, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((LaunchSyncCoroutine) create((d2.A_2) coroutineScope, (J1.d_2) obj)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        AppPreferences appPreferences = new AppPreferences(this.database.getApplication());
        // The job lives on the view model scope, so it is cancelled when the view model is
        // cleared. A fresh AppPreferences is built from the application each run.
        CoroutineLauncher.launchInScope(ViewModelKt.getViewModelScope(this.database), d2.L_2.b, 0, new SaveRangeAltJob(appPreferences, this.rangeStart, this.rangeEnd, null), 2);
        return F1.l_2.a;
    }
}
