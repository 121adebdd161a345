package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Same shape as RefreshCoroutine but hands the flag to ToggleFlagTask; force is copied into every
 * instance create makes.
 */
public final class ReloadCoroutine extends L1.j_2 implements S1.e_2 {
    public final boolean force;
    public final OrderViewModel viewModel;

    public ReloadCoroutine(OrderViewModel viewModel, boolean z, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.force = z;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new ReloadCoroutine(this.viewModel, this.force, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ReloadCoroutine reloadCoroutine = (ReloadCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        reloadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        // A new AppPreferences is built on every run, so nothing is kept between runs.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new ToggleFlagTask(preferences, this.force, null), 2);
        return F1.l_2.a;
    }
}
