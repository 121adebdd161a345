package app.viewmodel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.billing.AppPreferences;

/**
 * Creates the app preferences and launches the follow-up task with the flag in the view model scope.
 */
public final class RefreshByRegionFlag extends L1.j_2 implements S1.e_2 {
    public final OrderViewModel viewModel;
    public final boolean enabled;

    public RefreshByRegionFlag(OrderViewModel orderViewModel, boolean enabled, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.enabled = enabled;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new RefreshByRegionFlag(this.viewModel, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy's body directly and returns unit.
        RefreshByRegionFlag task = (RefreshByRegionFlag) create(scope, (J1.d_2) continuation);
        F1.l_2 unit = F1.l_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineState = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);

        AndroidViewModel viewModel = this.viewModel;
        // A new AppPreferences is built from the application on every run; none is cached.
        AppPreferences preferences = new AppPreferences(viewModel.getApplication());
        // The follow-up is tied to the view model scope, so it is cancelled with it. This run
        // returns unit without waiting for the follow-up.
        d2.C_2.v(ViewModelKt.getViewModelScope(viewModel), d2.L_2.b, 0, new RefreshByRegionFlagTask(preferences, this.enabled, null), 2);

        return F1.l_2.a;
    }
}
